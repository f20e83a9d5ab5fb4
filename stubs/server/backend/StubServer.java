/*
 * Stand-in for the shop's backend server (api.shop.example and the nine other placeholder hosts the app
 * calls, which cannot be reached). A small working server: HTTP on 127.0.0.1:80 and HTTPS on :443
 * (key from target/stubs/server.p12, made by the build), state in memory (Store), seeded from
 * seed.json. Routes on the path only, so every host and scheme answers alike. Every /api reply is
 * HTTP 200 JSON {"code","message","data"}: code 0 ok, 1 not logged in, 2 failure.
 * SMS codes are not sent anywhere: each one is written as "SMS <phone> <code>" to stdout and to
 * target/stubs/server.log. Start alone, from the project root:
 * mvn -q test-compile exec:java -Dexec.mainClass=backend.StubServer -Dexec.classpathScope=test
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements HttpHandler, ThreadFactory {

    static final Path DIR = Paths.get("target", "stubs");
    static final Path UPLOADS = DIR.resolve("uploads");
    static final String FILES = "http://api.vendor.example/uploads/";
    static final String IMAGES = "http://api.shop.example/img/";
    static final String SHARE = "http://api.shopapp.example/share/video/";

    /** Replies with the app's field names: public fields only (package-private ones are server-side). */
    static final Gson JSON = new GsonBuilder().disableHtmlEscaping().addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
        public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
            return !f.hasModifier(Modifier.PUBLIC);
        }

        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    /** Fails an /api request with a code (2, or 1 for a missing login) and a Chinese message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** One request: its route, parameters (query, form or JSON body), upload and caller. */
    static final class Req {
        String route, arg, token, setCookie;
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] file;
        String fileName;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        long num(String key, long def) {
            return s(key).matches("-?\\d{1,18}") ? Long.parseLong(s(key)) : def;
        }

        /** The logged-in member, from cookie __outh; code 1 when missing or unknown. */
        Store.Member me() {
            String id = token == null ? null : Store.db.tokens.get(token);
            if (id == null) throw new Fail(1, "请先登录");
            return Store.db.member(id);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend on 127.0.0.1:80 (http) and :443 (https)");
        Thread.currentThread().join();
    }

    /**
     * Starts both servers. The JDK's TLS is set up with Conscrypt (installed first by Robolectric)
     * taken out, then Conscrypt is put back.
     */
    public static void start() throws Exception {
        Store.load();
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR.resolve("server.p12").toFile())) {
            ks.load(in, pass);
        }
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider("Conscrypt");
        HttpServer http = null;
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            tls.createSSLEngine();
            StubServer handler = new StubServer();
            ExecutorService pool = Executors.newCachedThreadPool(handler);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", handler);
                s.setExecutor(pool);
                s.start();
            }
            Files.write(DIR.resolve("server.log"), new byte[0]);
        } catch (IOException e) {
            if (http != null) http.stop(0);
            throw e;
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    }

    static synchronized void log(String line) {
        System.out.println(line);
        try {
            Files.write(DIR.resolve("server.log"), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println(e);
        }
    }

    /** A JSON object from key, value pairs (null values are left out of the reply). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object data) {
        return map("code", 0, "message", message, "data", data);
    }

    static Fail fail(String message) {
        return new Fail(2, message);
    }

    static void need(boolean condition, String message) {
        if (!condition) throw fail(message);
    }

    /** A page of rows as ListEnty: pageOffset is 1-based (alias page), no pageSize = all rows, datas never null. */
    static Map<String, Object> page(Req r, List<?> rows, Object ex) {
        int size = (int) Math.max(1, r.num("pageSize", rows.size()));
        int offset = (int) Math.max(1, r.num("pageOffset", r.num("page", 1)));
        int from = Math.min(rows.size(), (offset - 1) * size);
        return map("pageOffset", offset, "pageSize", size, "totalPage", (rows.size() + size - 1) / size,
                "totalRecord", rows.size(), "ex", ex, "datas", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/img/")) {
                file(x, path);
            } else if (path.startsWith(SHARE.substring(SHARE.indexOf("/share")))) {
                send(x, 200, "text/html; charset=UTF-8", share(x).getBytes(StandardCharsets.UTF_8));
            } else {
                Object reply;
                Req r = request(x);
                synchronized (Store.class) {
                    try {
                        reply = path.startsWith("/api/") ? route(r, path.substring(5)) : null;
                        if (reply == null) reply = map("code", 2, "message", "接口不存在：" + path);
                    } catch (Fail f) {
                        reply = map("code", f.code, "message", f.getMessage());
                    }
                }
                if (r.setCookie != null) x.getResponseHeaders().set("Set-Cookie", r.setCookie);
                send(x, 200, "application/json; charset=UTF-8", JSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 200, "application/json; charset=UTF-8", JSON.toJson(map("code", 2, "message", "服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }

    /** Route name = path after /api/; a last segment the full path does not name is the id argument. */
    private static Object route(Req r, String rest) {
        r.route = rest;
        Object reply = dispatch(r);
        int cut = rest.lastIndexOf('/');
        if (reply == null && cut > 0) {
            r.route = rest.substring(0, cut);
            r.arg = URLDecoder.decode(rest.substring(cut + 1), StandardCharsets.UTF_8);
            reply = dispatch(r);
        }
        return reply;
    }

    private static Object dispatch(Req r) {
        switch (r.route) {
            case "login": return Accounts.login(r);
            case "logout": return Accounts.logout(r);
            case "user/register": return Accounts.register(r, false);
            case "userProxy/addProxy": return Accounts.register(r, true);
            case "user/getUserInfo": return Accounts.userInfo(r);
            case "user/edit": return Accounts.edit(r);
            case "user/uploadHead": return Accounts.uploadHead(r);
            case "user/getCheckNumber": return Accounts.sendCode(r, false);
            case "user/getCheckNumberUser": return Accounts.sendCode(r, true);
            case "user/getUpdatePhoneMsg": return Accounts.sendNewPhoneCode(r);
            case "user/checkUserNumber": return Accounts.checkCode(r);
            case "user/getReferrerMemberInfo": return Accounts.referrer(r);
            case "user/getMemberInfoByPhone": return Accounts.byPhone(r);
            case "user/checkPassowrd": return Accounts.checkPassword(r);
            case "user/chagesUserPassowrd": return Accounts.changePassword(r);
            case "user/bindingPhone": return Accounts.bindPhone(r);
            case "user/putPassword": return Accounts.resetPassword(r);
            case "code/getInvitationCode": return Accounts.invitationCode(r);
            case "address/list": return Accounts.addresses(r);
            case "address/add": return Accounts.saveAddress(r, false, false);
            case "address/edit": return Accounts.saveAddress(r, true, false);
            case "address/addProxy": return Accounts.saveAddress(r, false, true);
            case "address/editProxy": return Accounts.saveAddress(r, true, true);
            case "address/del": return Accounts.deleteAddress(r);
            case "address/getdefault": return Accounts.defaultAddress(r, false);
            case "address/getdefaultProxy": return Accounts.defaultAddress(r, true);
            case "bank/list": return Accounts.banks(r);
            case "bank/getBankBranch": return Accounts.branch(r);
            case "account/list": return Accounts.cards(r);
            case "account/add": return r.p.containsKey("bankId") || !r.p.containsKey("identityCard") ? Accounts.saveCard(r, false) : Accounts.realName(r);
            case "account/edit": return Accounts.saveCard(r, true);
            case "category/list": return Shop.categories(r);
            case "product/list": return Shop.products(r);
            case "product/get": return Shop.product(r);
            case "hotproduct/list": return Shop.hot(r);
            case "expressPrice/calc": return Shop.freight(r);
            case "order/add": return Shop.addOrder(r, false);
            case "orderProxy/addProxy": return Shop.addOrder(r, true);
            case "order/list": return Shop.orders(r);
            case "order/get": return Shop.order(r, false);
            case "orderProxy/get": return Shop.order(r, true);
            case "order/cancel": return Shop.cancel(r);
            case "order/received": return Shop.received(r);
            case "order/paymentOrder": return Shop.pay(r, false);
            case "orderProxy/paymentOrder": return Shop.pay(r, true);
            case "refund/refundMoney": return Shop.refundMoney(r);
            case "refund/refundGoods": return Shop.refundGoods(r);
            case "refund/get": return Shop.refund(r);
            case "refund/uploadRefundImage": return ok("上传成功", upload(r));
            case "deal/list": return Money.deals(r);
            case "deal/add": return Money.withdraw(r);
            case "deal/get": return Money.withdrawal(r);
            case "deal/getPayInfo": return Money.payInfo(r);
            case "transfer/doTransfer": return Money.transfer(r);
            case "transfer/get": return Money.transferDetail(r);
            case "stat/get": return Money.stat(r);
            case "stat/get2": return Money.stat(r);
            case "profit/list": return Money.profits(r);
            case "fund/listCarFund": return Money.funds(r, true);
            case "fund/listTripFund": return Money.funds(r, false);
            case "group/listUsers": return Money.team(r, false);
            case "group/listUsersByMonth": return Money.team(r, true);
            case "video/list": return Money.videos(r);
            case "video/getAppShare": return Money.share(r);
            case "intention/list": return Money.intentions(r);
            case "intention/add": return Money.addIntention(r);
            case "intention/del": return Money.deleteIntention(r);
            default: return null;
        }
    }

    // ---- request parsing ----

    private static Req request(HttpExchange x) throws IOException {
        Req r = new Req();
        form(r.p, x.getRequestURI().getRawQuery());
        String cookie = x.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                if (c.trim().startsWith("__outh=")) r.token = c.trim().substring(7);
            }
        }
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            form(r.p, text);
        }
        return r;
    }

    private static void form(Map<String, String> p, String s) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text fields into the params, the part named "file" kept as the upload. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            if ("file".equals(name)) {
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
                r.fileName = attribute(head, "filename");
            } else if (name != null) {
                r.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    // ---- files ----

    /** Stores the uploaded "file" part under target/stubs/uploads and returns its public URL. */
    static String upload(Req r) {
        r.me();
        need(r.file != null && r.file.length > 0, "请选择要上传的文件");
        String name = r.fileName == null ? "" : r.fileName.toLowerCase();
        String ext = name.matches(".*\\.(jpg|jpeg|png|gif|webp)") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String stored = Store.db.id() + ext;
        try {
            Files.createDirectories(UPLOADS);
            Files.write(UPLOADS.resolve(stored), r.file);
        } catch (IOException e) {
            throw fail("文件保存失败");
        }
        return FILES + stored;
    }

    /** Serves an upload, or draws the picture named by /img/<name>.png (catalogue and badge images). */
    private static void file(HttpExchange x, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/uploads/")) {
            Path f = UPLOADS.resolve(name);
            if (name.startsWith(".") || !Files.isRegularFile(f)) {
                send(x, 404, "text/plain", new byte[0]);
                return;
            }
            send(x, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f));
            return;
        }
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++) {
            for (int i = 0; i < 96; i++) {
                boolean dot = ((h >>> ((i / 12 + y / 12 * 8) % 32)) & 1) == 1;
                img.setRGB(i, y, dot ? (0xff000000 | (h & 0x7f7f7f)) : 0xffffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(x, 200, "image/png", out.toByteArray());
    }

    /** The page a shared video link opens; a view from outside the app counts as a click for the sharer. */
    private static String share(HttpExchange x) {
        Map<String, String> p = new HashMap<>();
        form(p, x.getRequestURI().getRawQuery());
        String path = x.getRequestURI().getPath();
        synchronized (Store.class) {
            Store.Video v;
            try {
                v = Store.db.video(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            } catch (NumberFormatException e) {
                v = null;
            }
            Store.Member m = Store.db.byInvitation(String.valueOf(p.get("invitationCode")));
            if (v == null || m == null) return "<html><body>视频不存在</body></html>";
            if (!"app".equals(p.get("from"))) Store.db.clicks.merge(v.videoId + "/" + m.invitationCode, 1, Integer::sum);
            return "<html><head><meta charset=\"utf-8\"><title>" + v.title + "</title></head><body><h3>" + v.title
                    + "</h3><img width=\"100%\" src=\"" + v.headImage + "\"><p>"
                    + v.intro + "</p><p>分享人：" + m.nickName + " " + m.phone + "</p></body></html>";
        }
    }
}
