/*
 * Reads one layer's transform properties from a JSON stream into a Layer, keyed by short property
 * names. The reader may be positioned at the layer object or already inside it. Unknown keys are
 * skipped, and a missing transform, scale or opacity gets a default object before the Layer is
 * built.
 */
package com.norrinix;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;

public class LayerParser {

    public static Layer parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        // This one flag pairs beginObject with endObject: the object is entered and closed here
        // only when the caller has not already entered it.
        boolean isInMarker = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (isInMarker) {
            reader.beginObject();
        }
        Transform transform = null;
        AnimatablePointValue<PointF, PointF> position = null;
        AnimatableScale scale = null;
        AnimatableFloatValue rotation = null;
        AnimatableExtras opacity = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue endOpacity = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // Inside the a object only k is parsed, and every other field is skipped so the
                // reader stays aligned for endObject.
                case "a":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.nextName().equals("k")) {
                            transform = KeyframeParser.parseTransform(reader, composition);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "p":
                    position = KeyframeParser.parsePointValue(reader, composition);
                    break;
                case "s":
                    scale = AnimatableParser.parseScale(reader, composition);
                    break;
                case "rz":
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // "rz" is still read as the rotation
                case "r":
                    rotation = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                case "o":
                    opacity = AnimatableParser.parseExtras(reader, composition);
                    break;
                case "eo":
                    endOpacity = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                case "so":
                    startOpacity = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        if (isInMarker) {
            reader.endObject();
        }

        // A missing transform is logged and replaced by an empty Transform, so Layer never
        // receives a null transform.
        if (transform == null) {
            Log.w("LOTTIE",
                    "Layer has no transform property. You may be using an unsupported layer type such" +
                            " as a camera.");
            transform = new Transform();
        }

        // The default scale of 1,1 leaves the layer unscaled. Position, rotation and the start and
        // end opacity can still reach Layer as null.
        if (scale == null) {
            scale = new AnimatableScale(new FloatPoint(1f, 1f));
        }
        if (opacity == null) {
            opacity = new AnimatableExtras();
        }

        return new Layer(transform, position, scale, rotation, opacity, startOpacity, endOpacity);
    }
}
