/*
 * Wraps an org.json JSONObject so put can be chained without try blocks; toJSONString and toString
 * both return the same compact JSON text.
 */
package com.norrinix.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose put does not throw: the loader builds its descriptions and reports with it.
 */
public class ReaperJSONObject {
    private final JSONObject json = new JSONObject();

    /**
     * Returns this so puts can be chained; a rejected entry leaves the earlier entries unchanged.
     */
    public ReaperJSONObject put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // a NaN number or a null name is left out
        }
        return this;
    }

    public String toJSONString() {
        return json.toString();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
