/*
 * Stand-in for the SDK vendor's HTTP servers (the passport, www, notice and pay hosts named in VsgSDK,
 * VsgConf and VsgPopupNotice2), which cannot be had here. Not the vendor's server: a small working
 * replacement on 127.0.0.1. The app reaches it with its URLs unchanged: start() points the JVM's
 * http.proxyHost/http.proxyPort at it, and it routes by path whatever the host.
 * It holds the private half of the app's key pair (the manifest's Vsg_appKey is the public half):
 * it decrypts each report's "data" field, keeps what it receives, answers from what it has been told,
 * and signs pay data.
 */
package vendorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VendorServer {
    private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAKuLTP5Xw5MZz2jJrIpRsHghEDWg1OT7Q1i8pyYyQORZcjQeuEnw4leWnb+SWlO9eNDvO/Ey87HyV6KeHLvAvwsvV4I6t0j+DV5AAJaykz9nrsxIex2+FElzL244RSYMOCuNk0SxSpqnXHI8KUxoTfs4TAQ3gl0P1SDdAj0UtI7RAgMBAAECgYAYQlbdESRDRT8jnoGb/flqw6I7M0doKnBXuDYbHLg4kr2nyUBelIYtxMsCMHw9o2nWgj6D2aTE4XSrNpjxpExf2ShViY3ngqzPWb4Xv+HtczkA/WKZOORp0oGjW/1Cesg/tg50hyZKSgli7fDhVW6fgWJ0pd8eFYXNK3Ffd8AykQJBAN+v7IBqDfICj4BLfkcYehNoVDIfVXbxvD2QWTieePK9ndgloXjP+UkfUHMpEcEfNVt50pzjoVJMm+IiXESHWzsCQQDEUxkLotRHCKcDZYDGsjLmttRHUOHs0kM2aOQ6hh/lJIZ2nIYB7kVu7nAjt3AQsxx8FxT6h6SFMA4Pk3NmOmVjAkB0suRw7mOOIfXZ2gjscIGnxGNArwY4gs9RUxCpMEwrX++Mh71hOSd2Fac0HXYMygpdSgYuIbfVJvCgnoqCmhdnAkArURppkte7hJE1EqRDMvZAKX7U7Wer1Qi3bJVOxGEtMc3pRcfbjTMMstdTShoT1TEnwAAE9wC50kyH60S+/Yt5AkBWrEaYELCNPVz/5N/ygDw52MivPfIs7B60IZYPU8n6xkVEtYTa1EDVKVKE9aOGjq8kf3DtPIK+2digwN5ahbQY";
    /** Paths whose form carries an encrypted "data" report. */
    private static final Set<String> REPORTS = new HashSet<>(java.util.Arrays.asList(
            "/sdkv2/member/achievement", "/sdkv2/member_stay/boot", "/sdkv2/member_stay/quit",
            "/sdkv2/online/record", "/sdkv2/renewal_plan_log/index", "/sdkv2/app_monitor/report"));
    private static final String UPDATE_PATH = "/sdk/update/";

    private final HttpServer server;
    private final PrivateKey privateKey;
    private final Map<String, List<JSONObject>> received = new HashMap<>();
    private final Set<String> offline = new HashSet<>();
    private final JSONArray notices = new JSONArray();
    private String closedHtml;
    private JSONObject loginNotice;
    private JSONObject update;
    private byte[] updateFile;

    private VendorServer() throws Exception {
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and sends every http:// request of this JVM to it. */
    public static VendorServer start() throws Exception {
        VendorServer vendor = new VendorServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(vendor.server.getAddress().getPort()));
        return vendor;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The game server is closed: the clearance check answers -6 with this page. */
    public synchronized void closeGame(String html) {
        closedHtml = html;
    }

    /** The login notice: result 0 (html now), 1 (endhtml for later) or 2 (both). */
    public synchronized void setLoginNotice(int result, String html, String endhtml) throws JSONException {
        loginNotice = new JSONObject().put("result", result)
                .put("data", new JSONObject().put("html", html).put("endhtml", endhtml));
    }

    /** Publishes an SDK update; the start report's answer names it and its file is served. */
    public synchronized String publishUpdate(String version, String hash, byte[] file) throws JSONException {
        String url = "http://passport.sdk-vendor.example" + UPDATE_PATH + "sdk-" + version + ".zip";
        update = new JSONObject().put("id", "u" + version).put("version", version).put("switch", true)
                .put("model", "patch").put("body", "SDK " + version).put("url", url).put("hash", hash);
        updateFile = file;
        return url;
    }

    public synchronized void takeOffline(String uid) {
        offline.add(uid);
    }

    /** A notice for the notice config: trigger "pay", or "level" with the level it shows at. */
    public synchronized void addNotice(String trigger, int level, String url) throws JSONException {
        notices.put(new JSONObject().put("trigger", trigger).put("level", level).put("url", url));
    }

    /** The decrypted reports received on a path, oldest first. */
    public synchronized List<JSONObject> reports(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** Pay data as the vendor hands it to the game: JSON encrypted with the private key. */
    public String signPayData(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < plain.length; off += 117) {
            out.write(cipher.doFinal(plain, off, Math.min(117, plain.length - off)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Reads what the app encrypted with the public key (128-byte blocks). */
    public String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] data = Base64.getDecoder().decode(base64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += 128) {
            out.write(cipher.doFinal(data, off, Math.min(128, data.length - off)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try {
            body = answer(path, exchange);
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    private synchronized byte[] answer(String path, HttpExchange exchange) throws Exception {
        if (path.startsWith(UPDATE_PATH)) {
            return update != null && update.getString("url").endsWith(path) ? updateFile : null;
        }
        JSONObject answer = new JSONObject();
        if (path.equals("/sdk/notice/close")) {
            if (closedHtml != null) {
                answer.put("result", "-6").put("data", new JSONObject().put("html", closedHtml));
            } else {
                answer.put("result", "0").put("data", new JSONObject()
                        .put("ip", exchange.getRemoteAddress().getAddress().getHostAddress()));
            }
        } else if (path.equals("/sdk/notice/")) {
            answer = loginNotice != null ? loginNotice : answer.put("result", -1);
        } else if (path.equals("/sdk/notice/config")) {
            answer.put("result", 0).put("data", notices);
        } else if (REPORTS.contains(path)) {
            JSONObject report;
            try {
                report = new JSONObject(decrypt(form(exchange).get("data")));
            } catch (Exception unreadable) {
                return answer.put("result", -1).put("msg", "bad data").toString().getBytes(StandardCharsets.UTF_8);
            }
            received.computeIfAbsent(path, k -> new ArrayList<>()).add(report);
            answer.put("result", 0);
            if (path.equals("/sdkv2/member_stay/boot") && update != null) {
                answer.put("update", update);
            } else if (path.equals("/sdkv2/online/record")) {
                answer.put("offline", offline.contains(report.optString("uid")) ? "1" : "0");
            }
        } else {
            return null;
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
