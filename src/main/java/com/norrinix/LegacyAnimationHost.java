/*
 * An AnimationBase subclass that adds no members of its own.
 */
package com.norrinix;

public class LegacyAnimationHost extends AnimationBase {
}
