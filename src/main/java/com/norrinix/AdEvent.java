/*
 * Base for reported events, where subclasses supply the name and eventType is left for callers to
 * set. send itself only records the current time, and nothing here reports the event.
 */
package com.norrinix;

/**
 * An ad event the loader reports to its ad server: which ad, and the event's name.
 */
public abstract class AdEvent {
    public AdData adData;
    public int eventType;

    public abstract String getName();

    /** Marks the moment the event happened, before it is dispatched. */
    public long time;

    public void send() {
        time = System.currentTimeMillis();
    }
}
