/*
 * checkNotNull returns its argument, so a caller can check and assign in one expression.
 * checkArgument throws IllegalArgumentException when the condition is false.
 */
package com.norrinix;

/**
 * Argument checks of the loader's builders: a missing value fails at once with the caller's
 * message.
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
