/*
 * Tests PersonalPresent's account flows against BackendServer. Every callback, whether from the
 * view or from the Callback class, appends a short string to events. Each step starts a call,
 * waits with await until the expected string appears, and clears events before the next step.
 * Verification codes are read straight from the server's codes map, and the server's ids counter
 * keeps every phone number unique.
 */
package com.priderex.intelligence_education.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.priderex.intelligence_education.contract.PersonalContract;
import com.zalbenex.beans.UserBean;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Account through PersonalPresent and its model against the backend stand-in: a new phone
 * gets a code, registers, signs in with its password; the password is found again with a new code, after
 * which only the new password signs in. A wrong password is refused, and the fourth wrong try in a row is
 * reported as too many tries.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPresentTest {
    private BackendServer backend;
    private FragmentActivity activity;
    /**
     * Shared by the view and every Callback, so the order of the strings is the order the answers
     * arrived on the main looper.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The same server is shared with LivePresentTest, through the static backend().
        backend = backend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void registerSignInAndFindPassword() throws Exception {
        // Prefix plus 10000000 + id gives an 11-digit number: for id 5 it is "139" + "10000005".
        // The number stays unique for as long as the server runs.
        String phone = "139" + (10000000 + backend.ids.incrementAndGet());
        PersonalPresent present = presenter();
        present.getVerifyCodeV5(phone, 0, callback());
        await(() -> events.contains("code sent"));
        // Registration reports to the view, not to the Callback, so the wait is for "view ok".
        present.registerV5(phone, "first-pass", backend.codes.get(phone));
        await(() -> events.stream().anyMatch(e -> e.startsWith("view ok")));

        present.loginV5("", "first-pass", phone, "", 2, callback());
        await(() -> events.stream().anyMatch(e -> e.startsWith("signed in")));
        assertTrue(events.toString(), events.contains("signed in " + phone));

        present.getVerifyCodeV5(phone, 2, callback());
        // events was not cleared after the first code, so this waits for a second "code sent".
        await(() -> events.stream().filter(e -> e.equals("code sent")).count() == 2);
        events.clear();
        present.foundPwdV5(backend.codes.get(phone), "second-pass", phone);
        await(() -> !events.isEmpty());
        // The trailing space means the view got an empty string: a null would print "view ok
        // null".
        assertEquals("view ok ", events.get(0));

        events.clear();
        present.loginV5("", "first-pass", phone, "", 2, callback());
        await(() -> !events.isEmpty());
        // After the reset the old password is refused with the server's wrong-password message.
        assertEquals("refused 密码错误", events.get(0));
        events.clear();
        present.loginV5("", "second-pass", phone, "", 2, callback());
        await(() -> !events.isEmpty());
        assertEquals("signed in " + phone, events.get(0));
    }

    @Test
    public void fourthWrongPasswordIsTooManyTries() throws Exception {
        String phone = "137" + (10000000 + backend.ids.incrementAndGet());
        // The user is created on the server directly, with no code or registration.
        backend.newUser(phone, "right");
        PersonalPresent present = presenter();
        for (int i = 1; i <= 4; i++) {
            events.clear();
            present.loginV5("", "wrong", phone, "", 2, callback());
            await(() -> !events.isEmpty());
            // Tries 1 to 3 are refused with the wrong-password message; try 4 calls
            // LoginonFailedByNum instead.
            assertEquals(i < 4 ? "refused 密码错误" : "too many tries", events.get(0));
        }
        // No issued token belongs to this phone, so none of the four tries signed in.
        assertFalse(backend.tokens.values().stream().anyMatch(u -> phone.equals(u.phone)));
    }

    /** The running backend stand-in (the models keep the client of the first host they are built with). */
    static BackendServer backend() throws Exception {
        BackendServer current = BackendServer.current();
        // Starts the server only when BackendServer.current() is null; otherwise the running one
        // is reused.
        return current != null ? current : BackendServer.start(new File("src/test/resources/backend/content.json"));
    }

    private PersonalPresent presenter() {
        // Registration and password reset answer here; onAccountFrozen records nothing.
        PersonalPresent present = new PersonalPresent(new PersonalContract.IPersonalView() {
            @Override
            public void onsucess(Object obj) {
                events.add("view ok " + obj);
            }

            @Override
            public void onfailed(String msg) {
                events.add("view failed " + msg);
            }

            @Override
            public void onAccountFrozen() {
            }
        });
        present.setLifeCycleOwner(activity);
        return present;
    }

    private Callback callback() {
        return new Callback();
    }

    /**
     * One class serves both callback interfaces. Its inherited onsucess, onfailed and
     * onAccountFrozen record nothing, so only the login and code methods produce events.
     */
    private class Callback implements PersonalContract.ILoginV5CallBack, PersonalContract.IVerifyCodeCallBack {
        @Override
        public void LoginonSucess(Object msg) {
            // A successful login delivers a UserBean, and its phone number identifies which
            // account signed in.
            events.add("signed in " + ((UserBean) msg).getPhoneNumber());
        }

        @Override
        public void Loginonfailed(String msg) {
            events.add("refused " + msg);
        }

        @Override
        public void LoginonAccountFrozen() {
            events.add("frozen");
        }

        @Override
        public void LoginonFailedByNum() {
            events.add("too many tries");
        }

        @Override
        public void getVerifyCodeSuccess(String msg) {
            events.add("code sent");
        }

        @Override
        public void getVerifyCodeFailed(int code, String msg) {
            events.add("code failed " + msg);
        }

        @Override
        public void onsucess(Object obj) {
        }

        @Override
        public void onfailed(String msg) {
        }

        @Override
        public void onAccountFrozen() {
        }
    }

    /** Runs the main looper (the answers come back on it) until cond holds. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // idle runs every answer posted to the main looper so far. The sleep then gives
            // network threads time to post more, and the condition is checked after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // Thrown after 30 seconds of real time without the condition holding.
        throw new AssertionError("timed out");
    }
}
