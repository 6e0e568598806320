/*
 * A lazily made singleton keeps one Random and the last code drawn. createBitmap replaces that
 * code each time, so getCode must be read before another picture is drawn. Characters are spaced
 * evenly in length+1 slots with random colour, boldness, skew and height, then LINE_COUNT random
 * lines are drawn over them. The code length is a static setting shared by all callers and read at
 * the next createCode.
 */
package com.priderex.common.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The picture verification code of CommonVerifyCodeDialog: each createBitmap draws a new random code
 * (letters and digits, setDefaultCodeLength characters) with noise lines; getCode gives the code last drawn.
 */
public class Code {
    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };
    /** The size drawn when the view has not been measured yet. */
    private static final int DEFAULT_WIDTH = 240;
    private static final int DEFAULT_HEIGHT = 80;
    private static final int LINE_COUNT = 3;

    private static Code sInstance;
    private static int sCodeLength = 4;

    private final Random mRandom = new Random();
    private String mCode = "";

    public static Code getInstance() {
        if (sInstance == null) {
            sInstance = new Code();
        }
        return sInstance;
    }

    public static void setDefaultCodeLength(int length) {
        sCodeLength = length;
    }

    /** Draws a new code on a width x height picture. */
    public Bitmap createBitmap(int width, int height) {
        // If either side is not positive, both are replaced by the default 240x80, since
        // Bitmap.createBitmap rejects a zero size.
        if (width <= 0 || height <= 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        mCode = createCode();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        // E.g. width 240 and 4 characters: step 48, so the characters start at x = 24, 72, 120 and
        // 168.
        float step = width / (float) (mCode.length() + 1);
        for (int i = 0; i < mCode.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(mRandom.nextBoolean());
            // nextInt(11) gives 0..10, so the skew runs from -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX(mRandom.nextInt(11) / 10f - 0.5f);
            // For height 80: 52 + 0..15 - 8 puts the baseline at 44..59. Math.max keeps the
            // nextInt bound positive for heights under 5.
            float y = height * 0.65f + mRandom.nextInt(Math.max(1, height / 5)) - height / 10f;
            canvas.drawText(String.valueOf(mCode.charAt(i)), step * (i + 0.5f), y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(width), mRandom.nextInt(height), mRandom.nextInt(width), mRandom.nextInt(height), paint);
        }
        return bitmap;
    }

    /** The code of the last picture drawn. */
    public String getCode() {
        return mCode;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sCodeLength; i++) {
            builder.append(CHARS[mRandom.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    private int randomColor() {
        // Each channel stays below 160, so no colour comes close to the white background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
