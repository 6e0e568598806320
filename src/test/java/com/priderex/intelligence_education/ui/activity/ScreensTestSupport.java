package com.priderex.intelligence_education.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.google.gson.Gson;
import com.priderex.common.Utils.UserInfoManager;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Shared steps of the screens' tests: the backend stand-in with a signed-in user, the main looper, the toast text. */
final class ScreensTestSupport {
    static final String ANN = ScreensTestSupport.ANN;
    static final String BOB = ScreensTestSupport.BOB;

    private ScreensTestSupport() {
    }

    /** The backend with the operator content of the data file, and a second user. */
    static BackendServer backend() throws Exception {
        BackendServer backend = BackendServer.startFromResource("backend/content.json");
        backend.newUser(BOB, "secret-2").nickName = "Bob";
        return backend;
    }

    /** Signs the user in on the backend and stores the session as the login screen does. */
    static BackendServer.User signIn(BackendServer backend, String phone) {
        BackendServer.User user = backend.users.get(phone);
        backend.signIn(user);
        UserInfoManager.getIns().putToken(user.token);
        UserInfoManager.getIns().putUserInfo(new Gson().toJson(user.toJson(backend)));
        return user;
    }

    /** Runs the main looper until cond holds (the requests run on their own threads meanwhile). */
    static boolean await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return cond.getAsBoolean();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastHelper shows it in its own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        TextView text = toast.getView().findViewById(com.priderex.intelligence_education.R.id.tv_content);
        return text == null ? null : text.getText().toString();
    }
}
