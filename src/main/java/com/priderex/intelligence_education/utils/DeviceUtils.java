/*
 * getProperty calls SystemProperties.get(key, default) by reflection, because that class is not
 * part of the public SDK.
 */
package com.priderex.intelligence_education.utils;

import java.lang.reflect.Method;

/**
 * Device helpers. getProperty reads a system property (android.os.SystemProperties), giving the
 * default when it is unset or cannot be read.
 */
public class DeviceUtils {

    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
