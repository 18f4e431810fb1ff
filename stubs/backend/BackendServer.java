/**
 * Stand-in for the app's backend server (http://service.example/, not available): answers the
 * endpoints of com.ellemex.yes.http.ApiService as POST /api/PATH (form-encoded or multipart bodies,
 * envelope {"code":200,"msg":"...","data":[...]}), serves uploaded files under /uploads/ and small
 * pages under /page/. The endpoints and data live in Store. In tests: BackendServer.start(0), then
 * point the app at baseUrl() with the system property "yes.server"; as a program:
 * java backend.BackendServer [port] (default 8080).
 */
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server on a cached pool of daemon threads, with one root handler that sorts
 * requests by path. For /api/ paths, the query string and a form or multipart body are merged into
 * a field map and a file map, then handed to Store.call; the returned envelope is written as JSON.
 * Under /uploads/, files come from a temporary directory, and a missing name under /uploads/seed/
 * gets a generated single-colour PNG. /page/KIND/ID returns Store's HTML. The base URL given to
 * Store comes from the Host header, so links point at the address the caller used. A runtime
 * exception becomes a 500 text reply, and the exchange is closed in every case.
 */
public class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final File dir;

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh store from the seed. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    private BackendServer(int port) throws IOException {
        dir = Files.createTempDirectory("yes-uploads").toFile();
        store = new Store(dir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** "http://127.0.0.1:PORT/": the value for Url's "yes.server" property (the API is baseUrl() + "api/"). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public int port() { return http.getAddress().getPort(); }

    public Store store() { return store; }

    public String smsCode(String mobile, String event) { return store.smsCode(mobile, event); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        File[] fs = dir.listFiles();
        if (fs != null) for (File f : fs) f.delete();
        dir.delete();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in listening on " + s.baseUrl() + " (API " + s.baseUrl() + "api/)");
        System.out.println("Run the app with -Dyes.server=" + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The app joins "http://host/" and "/uploads/x": read the raw target, as URI would take "//uploads" for a host.
            String raw = ex.getRequestURI().toString(), query = raw.contains("?") ? raw.substring(raw.indexOf('?') + 1) : null;
            String path = raw.replaceAll("\\?.*", "").replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            if (path.startsWith("/api/")) {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new LinkedHashMap<>();
                form(query, p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
                if (ct.startsWith("multipart/") && m.find()) multipart(body, m.group(1), p, files);
                else form(new String(body, StandardCharsets.UTF_8), p);
                JsonObject env = store.call(path.substring(5).replaceAll("/$", ""), p, files, base);
                send(ex, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(env).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/") && !path.contains("..")) {
                File f = new File(dir, path.substring(9));
                if (f.isFile()) send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(f.toPath()));
                else if (path.startsWith("/uploads/seed/")) send(ex, 200, "image/png", placeholder(path));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String[] a = path.split("/");
                String html = a.length == 4 && a[1].equals("page") ? store.page(a[2], a[3]) : null;
                if (html != null) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The seeded images: a plain tile whose colour follows the file name. */
    private static byte[] placeholder(String name) throws IOException {
        int w = 160, h = 100, rgb = 0x406080 + (name.hashCode() & 0x3F3F3F);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields; file parts go to files (their names to NAME@filename). */
    private static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, d, 0);
        while (i >= 0) {
            int start = i + d.length + 2, next = indexOf(b, d, start), hdrEnd = indexOf(b, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String head = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = attr(head, "name"), fn = attr(head, "filename");
            if (name != null && fn != null) {
                files.put(name, content);
                p.put(name + "@filename", fn);
            } else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
