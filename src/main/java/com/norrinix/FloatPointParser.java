/*
 * Reads a point from JSON as two numbers given as percentages and scales them into a FloatPoint.
 * The parser keeps no state, so the shared INSTANCE serves every caller.
 */
package com.norrinix;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class FloatPointParser implements ValueParser<FloatPoint> {
    public static final FloatPointParser INSTANCE = new FloatPointParser();

    @Override
    public FloatPoint parse(JsonReader reader, float scale) throws IOException {
        // Takes either a bare pair of numbers or an array; array entries after x and y are
        // skipped.
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;

        if (isArray) {
            reader.beginArray();
        }

        // nextDouble also accepts numeric strings; any other token throws before a point is built.
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        // Inputs are percentages, so x 50 at scale 2 gives (50 / 100) * 2 = 1.0.
        return new FloatPoint((x / 100) * scale, (y / 100) * scale);
    }
}
