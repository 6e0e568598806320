/*
 * Every helper goes through ModulesTestBackend, so all tests in one JVM share the same backend and
 * tables. signIn also writes the user into the app's UserInfoManager so screens act as that user,
 * while other only makes sure the backend account exists.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;
import backend.ModulesTestBackend;


import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the screens' tests: the backend stand-in (one per test JVM, as the Retrofit clients
 * keep the first host they are built with) with a signed-in user, the main looper, the toast text.
 * Each test signs in its own user, so what one test writes doesn't reach another.
 */
final class ScreensTestSupport {
    private ScreensTestSupport() {
    }

    static BackendServer backend() throws Exception {
        return ModulesTestBackend.get();
    }

    /** A user of the given phone (made if new), signed in on the backend and in the app, named name. */
    static BackendServer.User signIn(String phone, String name) throws Exception {
        // The nickname is set after the backend sign-in, so the JSON stored in the app below
        // already carries the name.
        BackendServer.User user = ModulesTestBackend.signIn(phone);
        user.nickName = name;
        com.priderex.common.Utils.UserInfoManager.getIns()
                .putUserInfo(BackendServer.GSON.toJson(user.toJson(backend())));
        return user;
    }

    /** Another user (not signed in in the app). */
    static BackendServer.User other(String phone, String name) throws Exception {
        BackendServer b = backend();
        // A phone seen earlier in the same JVM reuses its account; a new one is created with a
        // fixed password.
        BackendServer.User user = b.users.containsKey(phone) ? b.users.get(phone) : b.newUser(phone, "abc12345");
        user.nickName = name;
        return user;
    }

    /** After a test: the database stays open (it is the process's, as the Application opened it). */
    static void done() {
    }

    /** Runs the main looper until cond holds (the requests run on their own threads meanwhile). */
    static boolean await(BooleanSupplier cond) throws InterruptedException {
        ModulesTestBackend.await(cond);
        // Returns the condition's final value, so a caller's assertTrue fails when the wait ended
        // without the condition holding.
        return cond.getAsBoolean();
    }

    static void idle() {
        // Runs only the main-looper tasks that are due now and does not move the clock forward,
        // unlike idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastHelper shows it in its own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown or the toast has no custom view, so a toast
        // made with plain text is never read here.
        if (toast == null || toast.getView() == null) return null;
        TextView text = toast.getView().findViewById(com.priderex.intelligence_education.R.id.tv_content);
        return text == null ? null : text.getText().toString();
    }
}
