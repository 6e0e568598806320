/*
 * Writes a String as a JSON string, or writes null for a null value, and reads one by delegating
 * to the parser's parseString. A non-String object passed to write fails at the cast.
 */
package com.norrinix;

import java.io.IOException;
import java.lang.reflect.Type;

public class StringCodec implements Serializer, Deserializer {

    public static StringCodec instance = new StringCodec();

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        String string = (String) object;
        JsonWriter out = serializer.out;

        if (string == null) {
            out.writeNull();
            return;
        }

        out.writeString(string);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(JsonParser parser, Type type, Object fieldName) {
        return (T) parser.parseString();
    }

}
