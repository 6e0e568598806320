/*
 * Immutable pair of coordinates, fixed in the constructor and read through getters. No range is
 * checked, so any double value, NaN included, is kept as given.
 */
package com.norrinix.loader;

/**
 * A location the host hands the ad networks (through ReaperCustomController).
 */
public class ReaperLocation {
    public final double latitude;
    public final double longitude;

    public ReaperLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
