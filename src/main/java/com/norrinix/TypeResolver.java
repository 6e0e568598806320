/*
 * Resolves a Type from an object and a string, extending TypeSource.
 */
package com.norrinix;

import java.lang.reflect.Type;

public interface TypeResolver extends TypeSource {
    Type resolveType(Object obj, String str);
}
