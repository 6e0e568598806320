/*
 * Converts Java object arrays to and from JSON. write emits a bracketed list, turns a null array
 * into [] or null depending on WriteNullListAsEmpty, and restores the serializer context in
 * finally whatever happens. deserialize handles char[] and some single-token cases directly.
 * Otherwise it parses a JSONArray of the component type, and toObjectArray copies that into a
 * typed Java array and links the two.
 */
package com.norrinix;

import com.norrinix.thirdparty.fastjson.JSONArray;
import com.norrinix.thirdparty.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

public final class ObjectArrayCodec implements Serializer, Deserializer {

    public final static ObjectArrayCodec instance = new ObjectArrayCodec();

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.out;

        Object[] array = (Object[]) object;

        // The cast above succeeds on null, so this check still runs. An empty array is handled
        // separately below and always writes [].
        if (object == null) {
            if ((out.features & SerializerFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        int size = array.length;
        int end = size - 1;

        if (end == -1) {
            out.append("[]");
            return;
        }

        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);

        try {
            out.write('[');

            // Pretty output writes each element, including the last, through serializer.write,
            // putting a comma and a newline between items and raising the indent around them.
            if ((out.features & SerializerFeature.PrettyFormat.mask) != 0) {
                serializer.incrementIndent();
                serializer.println();
                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        out.write(',');
                        serializer.println();
                    }
                    serializer.write(array[i]);
                }
                serializer.decrementIndent();
                serializer.println();
                out.write(']');
                return;
            }

            // consecutive items of the same class reuse the previous writer
            Class<?> preClazz = null;
            Serializer preWriter = null;
            // Each element except the last is written here and followed by a comma, and the tail
            // code writes the last element and closes the bracket. So ["a", null, 3] comes out as
            // ["a",null,3].
            for (int i = 0; i < end; ++i) {
                Object item = array[i];
                if (item == null) {
                    out.append("null,");
                } else {
                    if (serializer.references != null && serializer.references.containsKey(item)) {
                        serializer.writeReference(item);
                    } else {
                        Class<?> clazz = item.getClass();
                        // The writer is looked up only when the class changes, so for leading
                        // elements String, String, Integer the config is asked twice, not three
                        // times.
                        if (clazz == preClazz) {
                            preWriter.write(serializer, item, null, null);
                        } else {
                            preClazz = clazz;
                            preWriter = serializer.config.getObjectWriter(clazz);
                            preWriter.write(serializer, item, null, null);
                        }
                    }

                    out.write(',');
                }
            }

            Object item = array[end];
            if (item == null) {
                out.append("null]");
            } else {
                if (serializer.references != null && serializer.references.containsKey(item)) {
                    serializer.writeReference(item);
                } else {
                    serializer.writeWithFieldName(item, end);
                }

                out.write(']');
            }
        } finally {
            serializer.context = context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(JsonParser parser, Type type, Object fieldName) {
        JsonLexer lexer = parser.lexer;
        int token = lexer.token();
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }

        // For a char[] target, a string yields its characters and a number its decimal digits (42
        // becomes '4', '2'). Any other value is parsed, re-serialized as JSON text, and the
        // characters of that text are returned.
        if (type == char[].class) {
            if (token == 4) {
                String strVal = lexer.stringVal();
                lexer.nextToken(16);
                return (T) strVal.toCharArray();
            }

            if (token == 2) {
                Number intVal = lexer.integerValue();
                lexer.nextToken(16);
                return (T) intVal.toString().toCharArray();
            }

            Object objectValue = parser.parse();
            String strVal = JsonUtil.toJSONString(objectValue);
            return (T) strVal.toCharArray();
        } else if (token == 4) {
            byte[] bytes = lexer.bytesValue();
            lexer.nextToken(16);
            return (T) bytes;
        }

        // type must be a Class here, and its component type drives both the parsing and the typed
        // array built below.
        Class<?> componentType = ((Class<?>) type).getComponentType();

        JSONArray array = new JSONArray();

        parser.parseArray(componentType, array, fieldName);

        return toObjectArray(parser, componentType, array);
    }


    @SuppressWarnings("unchecked")
    private <T> T toObjectArray(JsonParser parser, Class<?> componentType, JSONArray array) {
        if (array == null) {
            return null;
        }

        int size = array.size();
        Object objArray = Array.newInstance(componentType, size);

        for (int i = 0; i < size; ++i) {
            Object element = array.get(i);
            // An element that is the JSONArray itself becomes the new typed array itself, which
            // keeps the self-reference.
            if (element == array) {
                Array.set(objArray, i, objArray);
                continue;
            }

            Object arrayElement;
            if (componentType.isArray()) {
                if (componentType.isInstance(element)) {
                    arrayElement = element;
                } else {
                    arrayElement = toObjectArray(parser, componentType, (JSONArray) element);
                }
            } else {
                arrayElement = TypeUtils.cast(element, componentType, parser.config);
            }

            Array.set(objArray, i, arrayElement);
        }

        // Links the JSONArray to its typed copy and records the component type, after every slot
        // has been filled.
        array.setRelatedArray(objArray);
        array.setComponentType(componentType);

        return (T) objArray;
    }
}
