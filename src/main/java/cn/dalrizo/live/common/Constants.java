/*
 * Picks the server base URL once in a static initializer and builds endpoint prefixes from it; the
 * rest are shared flags and play or push status codes.
 */
package cn.dalrizo.live.common;

public class Constants {
    public static final String BASE_URL_DEV = "http://192.168.1.37:8081";
    public static final String BASE_URL_TEST = "https://test.streamhub.example";
    public static final String BASE_URL_PRD = "https://www.streamhub.example";

    public static String BASE_URL;
    static {
        // build environment
        switch ("env_prd") {
            case "env_dev" :
                BASE_URL = BASE_URL_DEV;
                break;
            case "env_test" :
                BASE_URL = BASE_URL_TEST;
                break;
            case "env_prd" :
                BASE_URL = BASE_URL_PRD;
                break;
            default:
                BASE_URL = BASE_URL_TEST;
                break;
        }
        System.out.println("环境URL:" + BASE_URL);
    }

    /**
     * Static initializers run in textual order, so these must stay below the static block; placed
     * above it they would read BASE_URL as null and become "null/room/".
     */
    public static final String URL_ROOM = BASE_URL+"/room/";
    public static final String URL_IE = BASE_URL+"/api/";


    public static boolean MISDEBUGINFO = false;
    public static final int PLAY_STATUS_SUCCESS = 0;

    public static final int PLAY_STATUS_INVALID_URL = -1;
    public static final int PLAY_STATUS_INVALID_PLAY_TYPE = -3;
    public static final int PUSH_STATUS_INVALID_URL = -2;
    public static final int PLAY_STATUS_INVALID_RTMP_URL = -4;
    public static final int PLAY_STATUS_LICENSE_ERROR = -5;
}
