package backend;

import android.os.Looper;

import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.http.OkhttpFactory;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the modules' tests: one backend stand-in per test JVM (the modules' Retrofit clients keep the
 * first host they are built with), a signed-in user, and a wait that runs the main looper while
 * the answers come over the network.
 */
public final class ModulesTestBackend {
    private ModulesTestBackend() {
    }

    /**
     * Compared with BackendServer.current(), so a server replaced by another test leads to a new
     * setup and header.
     */
    private static BackendServer backend;

    public static synchronized BackendServer get() throws IOException {
        if (backend == null || BackendServer.current() != backend) {
            backend = BackendServer.current() != null ? BackendServer.current()
                    : BackendServer.startFromResource("backend/content.json");
            // the app's header interceptor stands in the Application; here the calls carry the token
            OkhttpFactory.init().setHeader(chain -> {
                String token = UserInfoManager.getIns().getToken();
                // A missing token is sent as an empty value, since OkHttp's header() does not
                // accept null.
                return chain.proceed(chain.request().newBuilder().header("token", token == null ? "" : token).build());
            });
        }
        return backend;
    }

    /** A new user signed in on the backend and in the app (UserInfoManager). */
    public static BackendServer.User signIn(String phone) throws IOException {
        // what the Application does first: the process-wide context (SpUtil) and the database
        com.priderex.common.MyApplication.init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        BackendServer b = get();
        // Signing in twice with one phone reuses the backend user instead of creating another.
        BackendServer.User user = b.users.containsKey(phone) ? b.users.get(phone) : b.newUser(phone, "abc12345");
        // The nickname ends with the phone's last four characters, for example 13800001234 gives
        // user1234; phone needs at least four characters.
        user.nickName = "user" + phone.substring(phone.length() - 4);
        String token = b.signIn(user);
        UserInfoManager.getIns().putToken(token);
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(b)));
        return user;
    }

    /** Runs the main looper until the condition holds (at most 30 seconds of real time). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep, taken only while the condition is unmet, gives network threads time to
            // post their results.
            if (!done.getAsBoolean()) Thread.sleep(20);
        }
        // A final idle runs whatever was posted as the loop ended, whether the condition held or
        // time ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
