/*
 * Subclass of AnimationBase that adds no members of its own.
 */
package com.norrinix;

public class PlaceholderBase extends AnimationBase {
}
