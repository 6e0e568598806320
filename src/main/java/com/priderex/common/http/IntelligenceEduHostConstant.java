/*
 * Maps a build-environment key (env_dev, env_test, debug or env_prd) to the backend host, the Shan
 * app id and key, and the analytics reporting URL, with one string switch per value. Any
 * unrecognised key falls to the default branch, which returns a test or dev value rather than
 * failing.
 */
package com.priderex.common.http;

public class IntelligenceEduHostConstant {

    /**
     * The property check comes first, so while the property is set configHost is ignored, even
     * when it is null. Without the property, a null configHost makes the String switch throw a
     * NullPointerException.
     */
    public static String getHost(String configHost) {
        // The setting "priderex.backend" points every environment at the backend on this machine.
        if (System.getProperty("priderex.backend") != null) return System.getProperty("priderex.backend");
        switch (configHost) {
            case "env_dev"://测试
                return "https://192.168.5.66";
            case "env_test"://测试
                return "https://test.server.example";
            case "debug"://测试
                return "https://test.server.example";
            case "env_prd"://正式
                return "https://www.server.example";
            default:
                return "https://test.server.example";
        }
    }


    /**
     * Unlike getHost, "debug" and the default branch pair with the dev id here, while env_test
     * shares its id with env_prd.
     */
    public static String getShanAppId(String configHost) {
        switch (configHost) {
            case "env_dev"://测试
                return "YOUR_SHAN_APP_ID_DEV";
            case "env_test"://测试
                return "YOUR_SHAN_APP_ID";
            case "debug"://测试
                return "YOUR_SHAN_APP_ID_DEV";
            case "env_prd"://正式
                return "YOUR_SHAN_APP_ID";
            default:
                return "YOUR_SHAN_APP_ID_DEV";
        }
    }

    /**
     * Uses the same key-to-branch pairing as getShanAppId, so a key and its id always come from
     * the same group for any configHost.
     */
    public static String getShanAppKey(String configHost) {
        switch (configHost) {
            case "env_dev"://测试
                return "YOUR_SHAN_APP_KEY_DEV";
            case "env_test"://测试
                return "YOUR_SHAN_APP_KEY";
            case "debug"://测试
                return "YOUR_SHAN_APP_KEY_DEV";
            case "env_prd"://正式
                return "YOUR_SHAN_APP_KEY";
            default:
                return "YOUR_SHAN_APP_KEY_DEV";
        }
    }

    /**
     * env_dev, env_test and debug fall through to one shared test token, and only env_prd gets the
     * production one. The priderex.backend property has no effect here.
     */
    public static String getSAHost(String configHost) {
        switch (configHost) {
            case "env_dev"://测试
            case "env_test"://测试
            case "debug"://测试
                return "https://higateway.hinadt.com/hn?token=YOUR_SA_TOKEN_TEST";
            case "env_prd"://正式
                return "https://higateway.hinadt.com/hn?token=YOUR_SA_TOKEN_PRD";
            default:
                return "https://higateway.hinadt.com/hn?token=YOUR_SA_TOKEN_TEST";
        }
    }
}
