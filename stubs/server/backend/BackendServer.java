/*
 * Stands in for the app's REST backend (the server behind net/Requester), which cannot be had here.
 * A JDK HttpServer on 127.0.0.1 that does that backend's work on data kept in memory:
 * POST /Api/<path> (url-encoded or multipart form) answers JSON in the shapes the app's beans
 * parse (status 1 = ok, 0 = refused with info), after checking signal, timestamp and
 * overTimeIvalStr by the rule of DonateUtils.getSignal; GET /Uploads/<name> serves uploaded files;
 * GET /Wechat/... serves the pages the app opens in its web screen. Reference data comes from
 * seed.json. SMS codes are not sent: they are logged and kept for smsCode(mobile).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {

    /** A file part of a multipart request. */
    record Part(String filename, String type, byte[] bytes) {
    }

    /** One request's form fields and file parts. */
    static final class Req {
        String method = "GET";
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Part>> files = new LinkedHashMap<>();

        /** A field's value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** The files sent as download0, download1, ... in that order, or under one repeated key. */
        List<Part> numbered(String prefix) {
            List<Part> out = new ArrayList<>();
            for (int i = 0; files.containsKey(prefix + i); i++) {
                out.addAll(files.get(prefix + i));
            }
            if (files.containsKey(prefix)) {
                out.addAll(files.get(prefix));
            }
            return out;
        }
    }

    static final String APP_TOKEN = "APP_TOKEN_PLACEHOLDER";
    static final long WINDOW_MS = 120000;

    private final Data data = new Data();
    private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        new UserApi(data).register(routes);
        new GoodsApi(data).register(routes);
        new ContentApi(data).register(routes);
    }

    public void start(int port) throws IOException {
        // The server binds to the loopback address only, so only clients on this same host can
        // reach it. The backend that the app on a phone calls is reached over the network.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code sent to this mobile (registration or password reset), or null. */
    public String smsCode(String mobile) {
        synchronized (data) {
            return data.smsCodes.get(mobile);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = read(ex);
            if (path.startsWith("/Api/")) {
                Map<String, Object> reply;
                synchronized (data) {
                    reply = api(path.substring("/Api/".length()), req);
                }
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        Json.write(reply == null ? fail("接口不存在") : reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/Uploads/") && "GET".equals(ex.getRequestMethod())) {
                Data.Upload up;
                synchronized (data) {
                    up = data.uploads.get(path.substring("/Uploads/".length()));
                }
                if (up == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, up.type(), up.bytes());
                }
            } else if (path.startsWith("/Wechat/")) {
                String html;
                synchronized (data) {
                    html = Pages.page(data, path, req);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? Pages.html("页面不存在", "<p>页面不存在</p>") : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Json.write(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String path, Req req) {
        Function<Req, Map<String, Object>> route = routes.get(path);
        if (route == null) {
            return null;
        }
        String refused = checkSignal(req);
        if (refused != null) {
            return fail(refused);
        }
        try {
            return route.apply(req);
        } catch (Data.Fail f) {
            return fail(f.getMessage());
        }
    }

    /** null when the request carries a fresh, correctly signed timestamp; else the reason. */
    static String checkSignal(Req req) {
        if (req.p("signal").isEmpty() || req.p("timestamp").isEmpty() || req.p("overTimeIvalStr").isEmpty()) {
            return "签名参数缺失";
        }
        long timestamp, overTime;
        try {
            timestamp = Long.parseLong(req.p("timestamp"));
            overTime = Long.parseLong(req.p("overTimeIvalStr"));
        } catch (NumberFormatException e) {
            return "签名参数错误";
        }
        if (!signal(timestamp).equals(req.p("signal"))) {
            return "签名错误";
        }
        long now = System.currentTimeMillis();
        if (overTime - timestamp > WINDOW_MS || now > overTime || timestamp > now + WINDOW_MS) {
            return "请求已过期，请检查手机时间";
        }
        return null;
    }

    /** DonateUtils.getSignal: lowercase hex SHA-1 of the sorted characters of timestamp + app token. */
    static String signal(long timestamp) {
        char[] chars = (timestamp + APP_TOKEN).toCharArray();
        Arrays.sort(chars);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(new String(chars).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> fail(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("info", info);
        return m;
    }

    static Map<String, Object> ok(String info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("info", info);
        return m;
    }

    /** One page of rows: page counts from 0 (as the app's lists do), page_size defaults to 10; no page = all. */
    static <T> List<T> page(List<T> rows, Req req) {
        if (!req.has("page")) {
            return rows;
        }
        int page = Math.max(0, Data.toInt(req.p("page"), 0));
        int size = Math.max(1, Data.toInt(req.p("page_size"), 10));
        int from = (int) Math.min(rows.size(), (long) page * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request reading ----

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, req);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, boundary(type), req);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void form(String text, Req req) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            req.params.put(k, v);
        }
    }

    private static String boundary(String type) {
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new Data.Fail("multipart boundary missing");
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = null, filename = null, ctype = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(filename, ctype, content));
                } else {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
