/*
 * getLossCode ignores the platform name and returns lossReason unchanged, so every network gets
 * the same code.
 */
package com.norrinix;

/**
 * Codes the loader reports to networks about their ads. A bidding loss is passed with the
 * loader's own reason code (101: outbid), which is what the networks here are told.
 */
public class AdInfoReporter {
    public static int getLossCode(String platformName, int lossReason) {
        return lossReason;
    }
}
