/*
 * Builds an ApiClient for a fixed host and sends requests to its api/list path with parameters
 * that also identify the device. The constructor fills the static romVersion and deviceSerial
 * fields, which every later request from any instance reads, so an instance must be constructed
 * before request is called. Caller parameters are merged last.
 */
package com.norrinix;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.norrinix.common.Device;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AppConfig2 {
    public String apiPath = "api/list";

    public ApiClient client;

    public static String romVersion;
    public static String deviceSerial;

    public AppConfig2() throws Exception {
        String host = null;
        try {
            URL url = new URL("http://api.os.example");
            host = url.getHost();

            // Both the success path and the MalformedURLException path build the same client, but
            // on the failure path host stays null.
            client = new ApiClient(host, new String[]{"http://api.os.example"});
            Log.i("AppConf", url.getHost());
        } catch (MalformedURLException e) {
            client = new ApiClient(host, new String[]{"http://api.os.example"});
        }

        romVersion = Build.MODEL + "_" + Build.VERSION.INCREMENTAL;

        deviceSerial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get1 = c.getMethod("get", String.class, String.class);
            deviceSerial = (String) get1.invoke(c, "gsm.serial", "unknown");

            if (deviceSerial.equals("unknown")) {
                // no serial: use a hashed device id plus its first 4 characters
                deviceSerial = Device.getDeviceId();
                MessageDigest md = MessageDigest.getInstance("sha1");
                md.update(deviceSerial.getBytes("utf-8"));
                // Nine digest bytes encode to 12 Base64 characters without padding, and four id
                // characters follow, giving 16 characters. An id shorter than four characters
                // makes substring throw, and the catch turns that into unknown.
                deviceSerial = Base64.encodeToString(
                        md.digest(), 0, 9, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP
                ) + deviceSerial.substring(0, 4);
            } else {
                if (deviceSerial.length() > 15) {
                    deviceSerial = deviceSerial.substring(0, 15);
                }
            }
        } catch (Exception e) {
            deviceSerial = "unknown";
        }
    }

    public JSONObject request(String app, String version, String api, String time, Map<String, String> pars) {
        TreeMap<String, String> dataParty = new TreeMap<>();

        dataParty.put("app", app);
        dataParty.put("version", version);
        dataParty.put("api", api);
        dataParty.put("time", time);

        if (!dataParty.containsKey("_wd")) {
            dataParty.put("_wd", deviceSerial);
        }

        if (!dataParty.containsKey("_v")) {
            dataParty.put("_v", "2.0.6");
        }

        dataParty.put("_rom", romVersion);

        // putAll runs after the fixed keys, so an entry in pars such as _v or _rom replaces the
        // value set above. The TreeMap hands the client its keys in sorted order.
        if (pars != null) dataParty.putAll(pars);

        return client.request(apiPath, dataParty, null);
    }

    public void setBaseUrl(final String baseUrl) {
        client.setBaseUrl(baseUrl);
    }

    public void setDebug(boolean debug) {
        client.setDebug(debug);
    }

    public static boolean isAbroad() {
        // Returns true only when the property reads exactly 1; a missing property defaults to 0
        // and gives false.
        return TextUtils.equals("1", Device.getSystemProperty("persist.qiku.operators.isabroad", "0"));
    }
}
