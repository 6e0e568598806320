/*
 * One-method hook: the click listener of AdSourceView calls negativeFeedback when the ad's mark is
 * tapped.
 */
package com.norrinix.loader.listener;

/**
 * Called when the user asks to give negative feedback on a shown ad (the "not interested" mark).
 */
public interface NegativeFeedbackInterface {
    void negativeFeedback();
}
