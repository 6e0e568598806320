/*
 * Holds one SoundPool, created when the class loads, that every caller shares. init loads two raw
 * sounds into it, and play starts a sound by its pool ID.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.priderex.intelligence_education.R;

public class SoundUtils {

    public static SoundPool mSoundPlayer;
    static Context mContext;
    public static SoundUtils soundPlayUtils;

    static {
        mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    }

    public static SoundUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundUtils();
        }
        mContext = context;
        mSoundPlayer.load(context, R.raw.hua_notice, 1);
        mSoundPlayer.load(mContext, R.raw.error, 1);
        return soundPlayUtils;
    }

    public static void play(int raw) {
        // The argument is used as a SoundPool sound ID and plays once at full volume, with no
        // loop, at normal rate.
        mSoundPlayer.play(raw, 1, 1, 0, 0, 1);
    }
}
