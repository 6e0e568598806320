/*
 * Marks methods with a Class value. CLASS retention keeps the annotation in class files but not
 * for runtime reflection.
 */
package com.norrinix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface MethodClassAnnotation {

    Class<?> value();
}
