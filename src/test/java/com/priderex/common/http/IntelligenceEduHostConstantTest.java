/*
 * Checks IntelligenceEduHostConstant.getHost with and without BackendServer's property, then signs
 * in through OkhttpHelper's IntelligenceEduApi against the started BackendServer. The header
 * interceptor reads a shared one-element token array on every request. Changing token[0] between
 * calls therefore switches which token the next call sends.
 */
package com.priderex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import backend.BackendServer;

/**
 * The host setting: unset, the app keeps its own hosts; set (the backend's stand-in running), every
 * environment's host is this machine, and the app's own API reaches it with the answers its sign-in
 * handles (wrong password with the count of failures, then a token; an unknown token asks to sign in again).
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceEduHostConstantTest {
    private BackendServer backend;

    @After
    public void stop() throws Exception {
        // Only the test that starts a backend leaves one to shut down.
        if (backend != null) backend.shutdown();
    }

    @Test
    public void unsetTheAppsOwnHostsStay() {
        // Clearing the property keeps an earlier test's setting from changing the hosts read here.
        System.clearProperty(BackendServer.PROPERTY);
        assertEquals("https://www.server.example", IntelligenceEduHostConstant.getHost("env_prd"));
        assertEquals("https://test.server.example", IntelligenceEduHostConstant.getHost("debug"));
    }

    @Test
    public void setTheAppsApiSignsInAgainstTheLoopbackServer() throws Exception {
        // Once it is started from its content file, both environments' hosts resolve to its URL,
        // as the next two assertions show.
        backend = BackendServer.startFromResource("backend/content.json");
        assertEquals(backend.url(), IntelligenceEduHostConstant.getHost("env_prd"));
        assertEquals(backend.url(), IntelligenceEduHostConstant.getHost("env_test"));

        String[] token = {""};
        IntelligenceEduApi api = new OkhttpHelper<>("env_prd", IntelligenceEduApi.class,
                chain -> chain.proceed(chain.request().newBuilder().addHeader("token", token[0]).build())).mLuxgenApiServiceV2;

        TreeMap<String, String> login = new TreeMap<>();
        login.put("phoneNumber", "13800000001");
        login.put("passWord", "wrong");
        login.put("type", "2");
        // One wrong password gives code 12005 with an error count of 1; the same map with the
        // right password then gives 200 and a non-empty token.
        ResponseBean<UserBean> refused = api.loginV5(login).blockingFirst();
        assertEquals(12005, refused.getCode());
        assertEquals(1, refused.getData().getErrorPwdCount());

        login.put("passWord", "secret-1");
        ResponseBean<UserBean> signedIn = api.loginV5(login).blockingFirst();
        assertEquals(200, signedIn.getCode());
        assertNotNull(signedIn.getData().getToken());
        assertFalse(signedIn.getData().getToken().isEmpty());

        token[0] = "not-a-token";
        // An unknown token gets 401; the signed-in token gets 200 and the user's nickname.
        assertEquals(401, api.getUserInfoV5(new TreeMap<>()).blockingFirst().getCode());
        token[0] = signedIn.getData().getToken();
        ResponseBean<UserBean> me = api.getUserInfoV5(new TreeMap<>()).blockingFirst();
        assertEquals(200, me.getCode());
        assertEquals("林老师", me.getData().getNickName());
    }
}
