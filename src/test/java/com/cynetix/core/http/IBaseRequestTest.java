/*
 * Runs requests of the IBaseRequest kind against a loopback HTTP server and checks how replies,
 * error codes and cookies are handled. The server records each call's Cookie header in order. The
 * login path answers success with a member and sets one cookie; any other path answers an E#10001
 * failure and sets another. The HTTP engine keeps disk cookies only from the whitelisted login
 * path. Result collects what each callback received, so await can tell when a request is done.
 */
package com.cynetix.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.calvitia.mobile.lib.network.http.manager.CookieStrategy;
import com.calvitia.mobile.lib.network.http.manager.CookieType;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.cynetix.core.CoreTestApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class IBaseRequestTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     * Entry n belongs to the nth request received and is empty when no cookie came.
     */
    private final List<String> cookiesSeen = Collections.synchronizedList(new ArrayList<>());

    /**
     * Filled from the reply's data object, whose name field the login reply sets.
     */
    public static class Member {
        String name;
    }

    /** A request of the app's kind: signed JSON POST to a path of the loopback server. */
    public static class MemberRequest extends IBaseRequest<Member> {
        private final String base;
        private final String path;

        MemberRequest(String base, String path) {
            this.base = base;
            this.path = path;
        }

        @Override
        protected void logResponseTime(Map<String, String> params, int time) {
        }

        @Override
        protected String getSignKey() {
            return "";
        }

        @Override
        public void addMyParams(HashMap<String, Object> params) {
            params.put("phone", "13800000000");
        }

        @Override
        public String getBaseURL() {
            return base;
        }

        @Override
        public String getUrlPath() {
            return path;
        }
    }

    /**
     * Keeps the last arguments of each callback; finished tells await that the request has ended,
     * whether it succeeded or not.
     */
    static class Result<T> extends MyCallback<T> {
        T value;
        Integer errorCode;
        boolean backEnd;
        String message;
        boolean finished;

        @Override
        public void onSuccess(T result, String msg) {
            value = result;
        }

        @Override
        public void onError(int code, boolean backEnd, String errMsg) {
            errorCode = code;
            this.backEnd = backEnd;
            message = errMsg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            cookiesSeen.add(cookie == null ? "" : cookie);
            String body;
            if (exchange.getRequestURI().getPath().equals("/ops/member/login")) {
                exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
                body = "{\"success\":true,\"data\":{\"name\":\"Lin\"}}";
            } else {
                exchange.getResponseHeaders().add("Set-Cookie", "other=1; Path=/");
                body = "{\"success\":false,\"errCode\":\"E#10001\",\"errMsg\":\"expired\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The engine and the cookie store are set up again on the application Robolectric creates
        // for each test.
        CoreTestApplication app = (CoreTestApplication) RuntimeEnvironment.getApplication();
        HttpManager.getInstance().initEngine(app, true);
        // Only cookies set by replies to this path are stored, so the info path's Set-Cookie is
        // dropped.
        ArrayList<String> whitelist = new ArrayList<>();
        whitelist.add("/ops/member/login");
        HttpManager.getInstance().setCookieStrategy(new CookieStrategy.Builder()
                .setPersistent(true).setCookieType(CookieType.DISK).setWhitelist(whitelist).build());
        HttpManager.getInstance().initCookieStore(app);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Idles the main looper, where queued callbacks run under Robolectric, every 10 ms until
     * onFinish has run or 10 seconds have passed; the assertion then fails the test on a timeout.
     */
    private static void await(Result<?> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", result.finished);
    }

    @Test
    public void requestIsParsedAndOnlyWhitelistedCookiesAreKept() throws Exception {
        CoreTestApplication app = (CoreTestApplication) RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        Result<Member> login = new Result<>();
        // Each request is awaited before the next one is sent, which keeps cookiesSeen in request
        // order.
        new MemberRequest(base, "/ops/member/login").enqueue(login);
        await(login);
        assertNotNull(login.value);
        assertEquals("Lin", login.value.name);

        Result<Member> other = new Result<>();
        new MemberRequest(base, "/ops/member/info").enqueue(other);
        await(other);
        Result<Member> third = new Result<>();
        new MemberRequest(base, "/ops/member/info").enqueue(third);
        await(third);
        // The login cookie goes out again; the other path's cookie was never kept.
        assertEquals("sid=abc", cookiesSeen.get(1));
        assertEquals("sid=abc", cookiesSeen.get(2));
        // An expired session ("E#10001") is told as such and resets the session once.
        assertEquals(Integer.valueOf(10001), other.errorCode);
        assertTrue(other.backEnd);
        assertEquals("登录过期,重新登录", other.message);
        // CoreTestApplication counts each initThirdParty call as a session reset; 2 is the total
        // since this application was created.
        assertEquals(2, app.sessionResets);
    }

    @Test
    public void errorCodesAreParsedFromTheirText() {
        // An "E#" prefix is dropped before parsing, and plain digits parse as they are. Empty
        // text, letters, a bare prefix and 99999999999 all give 99999; the last is beyond the int
        // maximum of 2147483647.
        assertEquals(1234, IBaseRequest.parseErrorCode("E#1234"));
        assertEquals(10001, IBaseRequest.parseErrorCode("10001"));
        assertEquals(99999, IBaseRequest.parseErrorCode(""));
        assertEquals(99999, IBaseRequest.parseErrorCode("abc"));
        assertEquals(99999, IBaseRequest.parseErrorCode("E#"));
        assertEquals(99999, IBaseRequest.parseErrorCode("99999999999"));
    }

    @Test
    public void unparsableReplyIsAnAppError() {
        Result<Member> result = new Result<>();
        // deliverySuccess is called directly, without enqueue, with status 200 and a body that is
        // not JSON. It must report code -111 with backEnd false, an app-side error.
        new MemberRequest("http://x", "/p").deliverySuccess(200, "<html>", result);
        assertEquals(Integer.valueOf(-111), result.errorCode);
        assertFalse(result.backEnd);
    }
}
