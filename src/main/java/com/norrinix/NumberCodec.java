/*
 * Converts JSON numbers into the Java number type a field asks for, and writes Float and Double
 * values back out. deserialize branches on the lexer's current token. Integer and decimal literals
 * are read straight from the lexer, and anything else is parsed generically and cast through
 * TypeUtils. write turns null, NaN and infinities into null or zero and trims a trailing .0, with
 * an optional DecimalFormat for doubles.
 */
package com.norrinix;

import com.norrinix.thirdparty.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * {@link Number}类型的编解码类：序列化{@link Float}、{@link Double}，反序列化各种数字类型
 */
public class NumberCodec implements Serializer, Deserializer {
    /**
     * Has no format, so doubles are written with Double.toString.
     */
    public final static NumberCodec DEFAULT = new NumberCodec();
    public DecimalFormat format = null;

    public NumberCodec() {
      
    }

    public NumberCodec(DecimalFormat format) {
        this.format = format;
    }

    public NumberCodec(String format) {
        this(new DecimalFormat(format));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(JsonParser parser, Type clazz, Object fieldName) {
        final JsonLexer lexer = parser.lexer;

        int token = lexer.token();
        // 2: 整数字面量
        if (token == 2) {
            if (clazz == Double.TYPE || clazz == Double.class) {
                // Parsed from the literal's text, so an integer literal 12 requested as Double
                // gives 12.0.
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            if (clazz == Float.TYPE || clazz == Float.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(doubleText));
            }

            long longValue = lexer.longValue();
            lexer.nextToken(16);

            // The narrowing cast wraps silently: 300 requested as Byte gives 44, and 40000 as
            // Short gives -25536.
            if (clazz == Short.TYPE || clazz == Short.class) {
                return (T) Short.valueOf((short) longValue);
            }

            if (clazz == Byte.TYPE || clazz == Byte.class) {
                return (T) Byte.valueOf((byte) longValue);
            }

            // Other targets get the smallest fit: 5 becomes Integer, and 3000000000 becomes Long.
            if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                return (T) Integer.valueOf((int) longValue);
            }

            return (T) Long.valueOf(longValue);
        } else if (token == 3) { // 3: 浮点数字面量
            if (clazz == Double.TYPE || clazz == Double.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            if (clazz == Float.TYPE || clazz == Float.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(doubleText));
            }

            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);

            // The exact conversion throws ArithmeticException on a fraction or an overflow: 2.0
            // gives 2, while 2.5 throws.
            if (clazz == Short.TYPE || clazz == Short.class) {
                return (T) Short.valueOf(decimalValue.shortValueExact());
            }

            if (clazz == Byte.TYPE || clazz == Byte.class) {
                return (T) Byte.valueOf(decimalValue.byteValueExact());
            }

            // Any other target, Integer and Long included, gets the BigDecimal itself.
            return (T) decimalValue;
        }

        // Strings and other tokens go through the generic parser. A JSON null returns null even
        // when clazz is a primitive type.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }

        if (clazz == Double.TYPE || clazz == Double.class) {
            return (T) TypeUtils.castToDouble(value);
        }

        if (clazz == Float.TYPE || clazz == Float.class) {
            return (T) TypeUtils.castToFloat(value);
        }

        if (clazz == Short.TYPE || clazz == Short.class) {
            return (T) TypeUtils.castToShort(value);
        }

        if (clazz == Byte.TYPE || clazz == Byte.class) {
            return (T) TypeUtils.castToByte(value);
        }

        return (T) TypeUtils.castToNumber(value);
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter out = serializer.out;

        // A null number is written as 0 with WriteNullNumberAsZero, otherwise as JSON null.
        if (object == null) {
            if ((out.features & SerializerFeature.WriteNullNumberAsZero.mask) != 0) {
                out.write('0');
            } else {
                out.writeNull();
            }

            return;
        }

        if (object instanceof Float) {
            float value = ((Float) object).floatValue();
            // JSON has no form for NaN or infinities, so both are written as null.
            if (Float.isNaN(value)) {
                out.writeNull();
            } else if (Float.isInfinite(value)) {
                out.writeNull();
            } else {
                String floatText = Float.toString(value);
                // Trims whole values: 3.0f is written 3 and 1.5f stays 1.5. WriteClassName then
                // adds an F suffix, giving 3F.
                if (floatText.endsWith(".0")) {
                    floatText = floatText.substring(0, floatText.length() - 2);
                }
                out.write(floatText);
    
                if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
                    out.write('F');
                }
            }
            return;
        }

        // Anything that is not a Float must be a Double; this cast accepts nothing else.
        double doubleValue = ((Double) object).doubleValue();
        if (Double.isNaN(doubleValue)) {
            out.writeNull();
        } else if (Double.isInfinite(doubleValue)) {
            out.writeNull();
        } else {
            String doubleText;
            if (format == null) {
                doubleText = Double.toString(doubleValue);
                // Scientific forms keep their text, since 1.0E20 does not end with .0.
                if (doubleText.endsWith(".0")) {
                    doubleText = doubleText.substring(0, doubleText.length() - 2);
                }
            } else {
                // A format such as 0.00 writes 2.5 as 2.50 and skips the .0 trimming.
                doubleText = format.format(doubleValue);
            }

            out.append(doubleText);

            if ((out.features & SerializerFeature.WriteClassName.mask) != 0) {
                out.write('D');
            }
        }
    }
}
