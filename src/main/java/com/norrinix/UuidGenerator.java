/*
 * Returns a random version-4 UUID string, a new one on every call.
 */
package com.norrinix;

import java.util.UUID;

/** Ids of the loader's ad records. */
public class UuidGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
