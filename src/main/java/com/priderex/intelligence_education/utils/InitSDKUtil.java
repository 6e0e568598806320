/*
 * Declares a utility class that has no fields or methods.
 */
package com.priderex.intelligence_education.utils;

public class InitSDKUtil {
}
