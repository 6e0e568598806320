package com.norrinix;

/** An ad was clicked. */
public class ClickEvent extends AdEvent {
    @Override
    public String getName() {
        return "click";
    }
}
