/*
 * Its name is the fixed string "click", and callers set eventType themselves, for example to
 * TYPE_BANNER.
 */
package com.norrinix;

/** An ad was clicked. */
public class ClickEvent extends AdEvent {
    @Override
    public String getName() {
        return "click";
    }

    /** eventType of a click on a banner (other clicks are 1). */
    public static final int TYPE_BANNER = 2;
}
