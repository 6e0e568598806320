/*
 * Declares an empty public class that has no fields, methods or behavior.
 */
package com.priderex.intelligence_education;

public class DataBindingInfo {

}
