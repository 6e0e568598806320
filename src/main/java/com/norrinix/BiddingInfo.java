/*
 * Plain mutable fields that default to false and 0. Only ecpm has a setter, and the rest are set
 * directly.
 */
package com.norrinix;

/**
 * The bidding state of a request: whether the source bids, the price it offered, and whether a
 * failed bid was retried once already.
 */
public class BiddingInfo {
    public boolean bidding;
    public int ecpm;
    public int retries;

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }
}
