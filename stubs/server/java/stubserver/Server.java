// Stand-in for the app's backend server (not reachable here): JDK HttpServer on 127.0.0.1 that routes
// by method+path, checks the app's signature, answers in the app's envelope and serves placeholder media;
// as the object storage the app uploads to, it keeps each file PUT to a path and serves it back there.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Server implements HttpHandler {

    /** An endpoint: returns the envelope's {@code data}, or throws Fail for a refusal. */
    public interface Handler {
        Object handle(Req r) throws Fail;
    }

    /** An endpoint that answers a web page: the HTML text it returns, outside the envelope. */
    public interface Page extends Handler {
    }

    /** A refusal: HTTP 200 with this code (not "0") and the text in both msg and message. */
    public static final class Fail extends Exception {
        final String code;

        public Fail(String message) {
            this("1", message);
        }

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, outside the app's envelope: another service's own JSON (e.g. WeChat's). */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    private static final int[] COLOURS = {0xF4A6B8, 0x9FD3C7, 0xF6D186, 0xA7C5EB, 0xC3AED6, 0xB5D99C};
    private static Server running;

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> requests = new ArrayList<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        AccountApi.register(this);
        StoreApi.register(this);
        CommunityApi.register(this);
        RecordApi.register(this);
        DietApi.register(this);
        ArticleApi.register(this);
        WeChatApi.register(this);
        HomeApi.register(this);
        QQApi.register(this);
        WeiboApi.register(this);
        MyApi.register(this);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a fresh server (state from the data file) on a free loopback port; returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    /** The same on the given port (0: a free one). */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = new Server(port);
        return running.store.base + "/";
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** There is no SMS here: the last captcha code sent to this mobile, or null. */
    public static synchronized String smsCode(String mobile) {
        if (running == null) {
            return null;
        }
        synchronized (running.store) {
            JsonObject c = running.store.find("captchas", "mobile", mobile);
            return c == null ? null : c.get("code").getAsString();
        }
    }

    /** Each request so far as "METHOD /path?query", oldest first: what the app asked for, answered or not. */
    public static synchronized List<String> requests() {
        if (running == null) {
            return new ArrayList<>();
        }
        synchronized (running.requests) {
            return new ArrayList<>(running.requests);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        new CountDownLatch(1).await();
    }

    public void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    public void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(method + " " + ex.getRequestURI());
            }
            if (method.equals("PUT")) {
                synchronized (store) {
                    store.files.put(path, readAll(ex.getRequestBody()));
                }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            Handler h = routes.get(method + " " + path);
            if (h == null) {
                placeholder(ex, method, path);
                return;
            }
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery(), true);
            Map<String, String> form = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form = parse(new String(body, StandardCharsets.UTF_8), false);
            }
            Map<String, String> params = new HashMap<>(query);
            params.putAll(form);
            Req r = new Req(store, params);
            Map<String, Object> env = new LinkedHashMap<>();
            Object out = env;
            try {
                synchronized (store) {
                    r.caller = caller(ex, method.equals("GET") ? query : form);
                    Object data = h.handle(r);
                    if (h instanceof Page) {
                        send(ex, 200, "text/html;charset=utf-8", String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    if (data instanceof Raw) {
                        out = ((Raw) data).body;
                    }
                    env.put("code", "0");
                    env.put("msg", r.msg);
                    env.put("message", r.msg);
                    env.put("data", data);
                }
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("message", f.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The caller named by the tokenuid header, once its signature checks out: HMAC-SHA1 keyed with the
     * token issued at login, over "k=v&" of the query (GET) or form fields (POST) in ascending key order,
     * tokenuid left out (no fields: over ""). Null when no tokenuid is sent.
     */
    private JsonObject caller(HttpExchange ex, Map<String, String> signed) throws Fail {
        String uid = ex.getRequestHeaders().getFirst("tokenuid");
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", "id", uid);
        if (user == null || !user.has("token")) {
            throw new Fail("401", "用户不存在");
        }
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(signed).entrySet()) {
            if (!e.getKey().equals("tokenuid")) {
                data.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        String sig = ex.getRequestHeaders().getFirst("signature");
        if (sig == null || !sig.equalsIgnoreCase(hmacSha1Hex(data.toString(), user.get("token").getAsString()))) {
            throw new Fail("401", "签名错误");
        }
        return user;
    }

    static String hmacSha1Hex(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Query: first value per name, "null" for a name without "=" (as the app signs it), an empty pair
     * too (as after "path?&", read by OkHttp as the name ""); form: last value.
     */
    private static Map<String, String> parse(String text, boolean firstWins) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty() && !firstWins) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "null" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!firstWins || !map.containsKey(name)) {
                map.put(name, value);
            }
        }
        return map;
    }

    /** Unrouted GETs: a file put there before, else images are a solid PNG, other non-API paths a minimal web page. */
    private void placeholder(HttpExchange ex, String method, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean api = path.startsWith("/zyylApi/") || path.startsWith("/newApi/") || path.startsWith("/back/");
        byte[] file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (method.equals("GET") && file != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type == null ? "application/octet-stream" : type, file);
        } else if (method.equals("GET") && name.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)")) {
            send(ex, 200, "image/png", png(COLOURS[(name.hashCode() & 0x7fffffff) % COLOURS.length]));
        } else if (method.equals("GET") && !api) {
            String title = path.replace("&", "&amp;").replace("<", "&lt;");
            send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> env = new LinkedHashMap<>();
            env.put("code", "404");
            env.put("msg", "no such endpoint: " + method + " " + path);
            env.put("message", env.get("msg"));
            send(ex, 404, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(int rgb) throws IOException {
        int size = 96;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + size * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw);
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
