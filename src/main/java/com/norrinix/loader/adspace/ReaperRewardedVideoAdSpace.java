/*
 * Adds a settable orientation to the base ad space; ReaperApi copies it into the rewarded video
 * policy, and it is 0 unless setOrientation is called.
 */
package com.norrinix.loader.adspace;

/**
 * A rewarded-video position and the orientation its video plays in.
 */
public class ReaperRewardedVideoAdSpace extends ReaperAdSpace {
    public int orientation;

    public ReaperRewardedVideoAdSpace(String posId) {
        super(posId);
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
