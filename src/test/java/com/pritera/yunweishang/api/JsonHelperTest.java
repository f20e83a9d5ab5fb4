/*
 * Tests ApiManager.requestWithOptions and JsonHelper against a real HTTP server on a free loopback
 * port. The server records, for each path, what it received, and answers with a JSON RequestResult
 * whose data is the path. It makes exceptions for /garbage (not JSON), /bad (status 500) and
 * /login (sets the __outh cookie). call resets outcome and sends a request whose listeners store
 * the result or error there, and await polls that slot. The token state is shared with
 * SettingsManager, which is why each test starts by clearing the login info.
 */
package com.pritera.yunweishang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.manager.SettingsManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {

    /** What the endpoint received, by path: method, query, Cookie, Content-Type, body. */
    static final Map<String, String[]> seen = new ConcurrentHashMap<String, String[]>();

    /**
     * The anonymous TypeToken subclass keeps the full generic type RequestResult<String>, which
     * Gson needs to parse data as a String.
     */
    static final Type RESULT = new TypeToken<RequestResult<String>>() { }.getType();

    HttpServer server;
    String base;
    final AtomicReference<Object> outcome = new AtomicReference<Object>();

    @Before
    public void startEndpoint() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the body, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                String path = exchange.getRequestURI().getPath();
                seen.put(path, new String[]{exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Cookie"), exchange.getRequestHeaders().getFirst("Content-Type"),
                        body.toString("UTF-8")});
                String reply = path.equals("/garbage") ? "not json" : "{\"code\":0,\"message\":\"ok\",\"data\":\"" + path + "\"}";
                if (path.equals("/login")) {
                    exchange.getResponseHeaders().add("Set-Cookie", "__outh=tok-1; Path=/");
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                // The declared length is the byte count of the UTF-8 reply, not its character
                // count.
                exchange.sendResponseHeaders(path.equals("/bad") ? 500 : 200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Without this, a token from an earlier test would be sent as a Cookie and break the
        // assertions that expect none.
        SettingsManager.clearLoginInfo();
    }

    @After
    public void stopEndpoint() {
        server.stop(0);
    }

    /**
     * With send false, the built request is returned without being queued, which lets a test
     * change state between building and sending. Resetting outcome first makes await wait for this
     * call's answer and not an older one.
     */
    private JsonHelper<RequestResult<String>> call(String path, int method, Hashtable<String, String> params,
                                                   JsonHelper.JsonRequestBody body, boolean send) {
        outcome.set(null);
        return ApiManager.getInstance(RuntimeEnvironment.getApplication()).requestWithOptions(RESULT, base + path, method,
                params, body, send, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        outcome.set(error);
                    }
                }, new Response.Listener<RequestResult<String>>() {
                    @Override
                    public void onResponse(RequestResult<String> response) {
                        outcome.set(response);
                    }
                });
    }

    /**
     * Volley delivers answers through the main looper, so each round drains it. The loop runs at
     * most 1000 rounds of 10 ms, about 10 s, and returns null if nothing arrived in that time.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 1000 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Hashtable<String, String> params(String... keyValues) {
        Hashtable<String, String> params = new Hashtable<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    @Test
    public void paramsTravelInQueryOrFormAndTheLoginCookieComesBack() throws Exception {
        // GET parameters are appended to the query, URL-encoded in UTF-8, with a space as "+". The
        // "?" at the end of the path leaves no empty "?&" behind. Before login, no Cookie is sent.
        call("/list?", Request.Method.GET, params("name", "中 文"), null, true);
        assertEquals("/list", ((RequestResult<?>) await()).data);
        assertEquals("name=%E4%B8%AD+%E6%96%87", seen.get("/list")[1]);
        assertNull(seen.get("/list")[2]);

        // POST parameters travel as a form body, so the request has no query.
        call("/login", Request.Method.POST, params("phone", "13800138000"), null, true);
        assertEquals(0, ((RequestResult<?>) await()).code);
        assertNull(seen.get("/login")[1]);
        assertTrue(seen.get("/login")[3].startsWith("application/x-www-form-urlencoded"));
        assertTrue(seen.get("/login")[4].startsWith("phone=13800138000"));
        // The token is taken from the __outh value of the Set-Cookie header.
        assertEquals("tok-1", JsonHelper.getToken());

        call("/del/7?version=1.0", Request.Method.DELETE, params("id", "7"), null, true);
        await();
        assertEquals("DELETE", seen.get("/del/7")[0]);
        // A DELETE keeps the URL's own query and appends the parameters after "&", and it also
        // carries the login cookie.
        assertEquals("version=1.0&id=7", seen.get("/del/7")[1]);
        assertEquals("__outh=tok-1", seen.get("/del/7")[2]);

        byte[] json = "{\"remark\":\"快\"}".getBytes(StandardCharsets.UTF_8);
        // An explicit body replaces the parameters; it is sent as-is with its own Content-Type,
        // and the cookie still goes along.
        call("/add", Request.Method.POST, null, new JsonHelper.JsonRequestBody("application/json", json), true);
        await();
        assertEquals("application/json", seen.get("/add")[3]);
        assertEquals("{\"remark\":\"快\"}", seen.get("/add")[4]);
        assertEquals("__outh=tok-1", seen.get("/add")[2]);
    }

    @Test
    public void clearKeepsTheTokenLogoutDropsItAfterABuiltRequestTookIt() throws Exception {
        call("/login", Request.Method.POST, params(), null, true);
        await();
        // SettingsManager.clear leaves the token in place; only clearLoginInfo removes it.
        SettingsManager.clear();
        assertEquals("tok-1", JsonHelper.getToken());

        // The token is read when the request is built, so a logout built before clearLoginInfo
        // still sends the cookie when it is queued later. After that, getToken is empty and /after
        // goes without a cookie.
        JsonHelper<RequestResult<String>> logout = call("/logout", Request.Method.POST, params(), null, false);
        SettingsManager.clearLoginInfo();
        ApiManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().add(logout);
        await();
        assertEquals("__outh=tok-1", seen.get("/logout")[2]);
        assertEquals("", JsonHelper.getToken());

        call("/after", Request.Method.GET, null, null, true);
        await();
        assertNull(seen.get("/after")[2]);
    }

    @Test
    public void serverAndParseErrorsReachTheErrorListener() throws Exception {
        // A 500 status reaches the error listener as a VolleyError, and a body that is not JSON
        // arrives as a ParseError.
        call("/bad", Request.Method.GET, null, null, true);
        assertTrue(await() instanceof VolleyError);
        call("/garbage", Request.Method.GET, null, null, true);
        assertTrue(await() instanceof ParseError);
    }
}
