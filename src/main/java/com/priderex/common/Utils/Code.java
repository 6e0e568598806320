package com.priderex.common.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The picture verification code of the verify-code dialogs: one shared instance draws a new random
 * code (letters and digits) into a bitmap each time createBitmap is called and keeps it for getCode,
 * against which the dialog compares what the user typed.
 */
public class Code {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int DEFAULT_WIDTH = 240;
    private static final int DEFAULT_HEIGHT = 90;
    private static final Code INSTANCE = new Code();
    private static int codeLength = 4;

    private final Random random = new Random();
    private String code = "";

    public static Code getInstance() {
        return INSTANCE;
    }

    public static void setDefaultCodeLength(int length) {
        codeLength = length;
    }

    /** Draws a new code; a size not yet laid out (0) draws at the default size. */
    public Bitmap createBitmap(int width, int height) {
        if (width <= 0) width = DEFAULT_WIDTH;
        if (height <= 0) height = DEFAULT_HEIGHT;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        float step = (float) width / (codeLength + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), height * 0.7f, paint);
        }
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
