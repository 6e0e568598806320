/*
 * Runs OkhttpFactory against a MockWebServer that the priderex.backend system property points the
 * hosts at. Each test calls init before create, and the header interceptor set on the factory goes
 * out with later calls. Each enqueued body is the next answer the server gives. The second test
 * checks that an error answer still parses into ResponseBean.
 */
package com.priderex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The HTTP layer: a client from OkhttpFactory reaches a loopback server and parses its answer. */
@RunWith(RobolectricTestRunner.class)
public class OkhttpFactoryTest {
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("priderex.backend", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("priderex.backend");
        // Clearing the property lets later tests read the app's own hosts again.
        server.shutdown();
    }

    @Test
    public void aCallCarriesTheHeaderAndComesBackAsBeans() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":7,\"nickName\":\"Ann\"}}"));
        // The factory returned by init takes the interceptor that adds the token header to the
        // request.
        OkhttpFactory.init().setHeader(chain -> chain.proceed(chain.request().newBuilder()
                .addHeader("token", "token-1").build()));

        OkhttpHelper<IntelligenceEduApi> helper = OkhttpFactory.create("env_core_test", IntelligenceEduApi.class);
        TreeMap<String, String> body = new TreeMap<>();
        body.put("phone", "13800000000");
        // blockingFirst waits for the call on this thread and returns the parsed bean.
        ResponseBean<UserBean> answer = helper.mLuxgenApiServiceV2.login(body).blockingFirst();

        assertEquals(200, answer.getCode());
        assertEquals(7, answer.getData().getUserId());
        assertEquals("Ann", answer.getData().getNickName());
        // Waits up to 5 seconds for the request the server received, then checks its path, token
        // header and the JSON body built from the map.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/app/cus/login", request.getPath());
        assertEquals("token-1", request.getHeader("token"));
        assertEquals("{\"phone\":\"13800000000\"}", request.getBody().readUtf8());
        // one client per host and interface
        assertSame(helper, OkhttpFactory.create("env_core_test", IntelligenceEduApi.class));
    }

    @Test
    public void aFailedAnswerKeepsItsCodeAndMessage() {
        // This answer has no Content-Type header, yet its body is still parsed into code and
        // message.
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"expired\"}"));
        OkhttpFactory.init();
        OkhttpHelper<IntelligenceEduApiV2> helper = OkhttpFactory.create("env_core_test_v2", IntelligenceEduApiV2.class);
        ResponseBean<?> answer = helper.mLuxgenApiServiceV2.getRelationVideos("3").blockingFirst();
        assertEquals(401, answer.getCode());
        assertEquals("expired", answer.getMsg());
    }
}
