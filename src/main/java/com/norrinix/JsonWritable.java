/*
 * Lets an object write its JSON text to an Appendable.
 */
package com.norrinix;

import java.io.IOException;

public interface JsonWritable {
    void writeJSONString(Appendable appendable) throws IOException;
}
