// Stand-in for Tencent's live SDK (LiteAV, com.tencent.rtmp): the RTMP pusher's settings, kept as given.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    int videoEncodeGop = 3;
    int videoResolution;
    int audioChannels = 1;
    int audioSampleRate = 48000;
    int homeOrientation = 1;
    int hardwareAcceleration = 2;
    Bitmap pauseImg;

    public void setVideoEncodeGop(int gop) { videoEncodeGop = gop; }

    public void setVideoResolution(int resolution) { videoResolution = resolution; }

    public void setAudioChannels(int channels) { audioChannels = channels; }

    public void setAudioSampleRate(int sampleRate) { audioSampleRate = sampleRate; }

    public void setHomeOrientation(int orientation) { homeOrientation = orientation; }

    public void setPauseImg(Bitmap image) { pauseImg = image; }

    public void setHardwareAcceleration(int mode) { hardwareAcceleration = mode; }
}
