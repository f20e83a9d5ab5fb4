package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in backend answers over https from inside the sandbox: hosts file, trust store and TLS wiring. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubBackendTest {

    private static String call(String url, String cookie, String form, String[] setCookie) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            if (setCookie != null) setCookie[0] = c.getHeaderField("Set-Cookie");
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void loginTokenOpensProtectedRoutes() throws Exception {
        StubBackend.start();
        String info = "https://api.mall.example/api/user/getUserInfo?";
        assertTrue(call(info, null, null, null).startsWith("{\"code\":1,"));

        String password = String.format("%064x", new BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest("123456".getBytes(StandardCharsets.UTF_8))));
        String[] cookie = new String[1];
        String login = call("https://api.shop.example/api/login", null, "phone=13800000001&password=" + password + "&", cookie);
        assertTrue(login, login.startsWith("{\"code\":0,"));
        assertTrue(cookie[0], cookie[0].matches("__outh=\\w+; Path=/"));

        String user = call(info, cookie[0].split(";")[0], null, null);
        assertTrue(user, user.startsWith("{\"code\":0,") && user.contains("\"phone\":\"13800000001\""));
        assertEquals(-1, user.indexOf("password"));
    }
}
