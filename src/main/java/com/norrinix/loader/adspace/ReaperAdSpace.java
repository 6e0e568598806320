/*
 * Base of the ad-space types; posId is a public field, so it can be changed or set to null after
 * construction.
 */
package com.norrinix.loader.adspace;

/**
 * An ad position of the host, named by the id the ad server knows it by.
 */
public class ReaperAdSpace {
    public String posId;

    public ReaperAdSpace(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
