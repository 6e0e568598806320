/*
 * Marks constructors and methods, and runtime retention lets reflection find the mark while the
 * program runs.
 */
package com.norrinix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface ApiMarker {
}
