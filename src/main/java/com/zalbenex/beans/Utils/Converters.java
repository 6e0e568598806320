/*
 * Two static Room converters that are inverses of each other: fromArrayList writes a string list
 * as JSON text, and fromString parses it back, with null mapping to null both ways.
 */
package com.zalbenex.beans.Utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Room type converters: a list of strings is stored as its JSON text (RecordBokBeanV2.coverList).
 */
public class Converters {

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken keeps the element type, so Gson builds an ArrayList of String
        // rather than a raw list.
        return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return list == null ? null : new Gson().toJson(list);
    }
}
