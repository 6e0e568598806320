/*
 * Event for an ad being shown; its reported name is "show".
 */
package com.norrinix;

/** An ad was shown. */
public class ShowEvent extends AdEvent {
    @Override
    public String getName() {
        return "show";
    }
}
