/*
 * Parses a point from JSON and multiplies both coordinates by the scale f. Arrays and objects are
 * passed to JsonUtils.d. Otherwise two numbers are read in turn, so 3 and 4 with f of 2 give (6,
 * 8), and any remaining values in the current container are skipped. Any other token throws.
 */
package com.norrinix;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointParser implements ValueParser<PointF> {
    public static final PointParser INSTANCE = new PointParser();

    @Override // com.norrinix.ValueParser
    public PointF parse(JsonReader jsonReader, float f) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (peek == JsonToken.BEGIN_ARRAY) {
            return JsonUtils.d(jsonReader, f);
        }
        if (peek == JsonToken.BEGIN_OBJECT) {
            return JsonUtils.d(jsonReader, f);
        }
        if (peek != JsonToken.NUMBER) {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + peek);
        }
        PointF pointF = new PointF(((float) jsonReader.nextDouble()) * f, ((float) jsonReader.nextDouble()) * f);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        return pointF;
    }
}
