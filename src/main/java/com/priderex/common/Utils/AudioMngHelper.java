/*
 * Holds one AudioManager from the application context and, for each step, calls adjustStreamVolume
 * on the music stream with FLAG_SHOW_UI.
 */
package com.priderex.common.Utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Raises or lowers the music stream's volume one step (the video views' volume gesture), showing the
 * system volume panel.
 */
public class AudioMngHelper {
    private final AudioManager mAudioManager;

    public AudioMngHelper(Context context) {
        // The application context is used, so the helper does not keep an activity alive.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void addVoiceSystem() {
        // One ADJUST_RAISE step; at the stream's maximum the volume stays where it is.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void subVoiceSystem() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
