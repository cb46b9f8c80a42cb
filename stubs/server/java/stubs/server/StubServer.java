// Stand-in server for the app's remote hosts (test-scoped, never shipped).
// JDK only: one HttpServer (port 80) and one HttpsServer (port 443) on the address that
// the JVM's hosts file (-Djdk.net.hosts.file) gives for the app's host names. Every host
// gets the same routes; every answer is computed from the files under stubs/server/content/.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Serves the app's remote endpoints from local files under the stubs.server.content system
 * property (default stubs/server/content). Each request has its body read off, then its method and
 * whole path are matched against ROUTES in order: the first match answers, and no match gives 404.
 * A RuntimeException or IOException in a route answers 500 with the exception text, and the
 * exchange is closed either way. JSON lists are built by hand from sorted directory listings, and
 * EngineChooser picks the TLS engine per connection.
 */
public final class StubServer {

    /** Host names served (all resolve, through the hosts file, to the one bound address). */
    public static final String[] HOSTS = {
        "intro-api.example", "media.example", "media-host.example", "assets.example",
        "content.example", "themes.example", "cdn.example", "policy.example", "promo.home.arpa",
        "pixabay.com"
    };

    private static final String STARTED = "stubs.server.started";

    /** A route answers one request; the matcher holds the path's groups. */
    interface Answer {
        void answer(HttpExchange ex, Matcher m) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Answer answer;

        Route(String method, String regex, Answer answer) {
            this.method = method;
            this.path = Pattern.compile(regex);
            this.answer = answer;
        }
    }

    /** Routes by method and path (first match wins); anything else is 404. Add new routes here. */
    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        ROUTES.add(new Route("POST", "/Alex/Typography/Typography\\.php",
                (ex, m) -> send(ex, 200, "text/plain; charset=utf-8", read(file("config.txt")))));
        ROUTES.add(new Route("GET", "/LiveKeyboardLab\\.json",
                (ex, m) -> send(ex, 200, "application/json", promoList())));
        ROUTES.add(new Route("GET", "/LiveKeyboardLab/([A-Za-z0-9._-]+\\.png)",
                (ex, m) -> sendFile(ex, file("promo/LiveKeyboardLab/" + m.group(1)), "image/png")));
        ROUTES.add(new Route("GET", "/IntroMaker/Json/gifs\\.json",
                (ex, m) -> send(ex, 200, "application/json", onlineList("gif_list", "gifs", "Gifs", ".gif"))));
        ROUTES.add(new Route("GET", "/IntroMaker/Json/BG\\.json",
                (ex, m) -> send(ex, 200, "application/json", onlineList("bg_list", "bgs", "BG", ".png"))));
        // A thumbnail is served from the full file it stands for.
        ROUTES.add(new Route("GET", "/IntroMaker/Gifs/([A-Za-z0-9-]+_[0-9]+)(_thumb)?\\.gif",
                (ex, m) -> sendFile(ex, file("gifs/" + m.group(1) + ".gif"), "image/gif")));
        ROUTES.add(new Route("GET", "/IntroMaker/BG/([A-Za-z0-9-]+_[0-9]+)(_thumb)?\\.png",
                (ex, m) -> sendFile(ex, file("bgs/" + m.group(1) + ".png"), "image/png")));
        ROUTES.add(new Route("GET", "/api/", StubServer::imageSearch));
        ROUTES.add(new Route("GET", "/get/([a-z]+)/([A-Za-z0-9_.-]+\\.png)",
                (ex, m) -> sendFile(ex, file("pixabay/" + m.group(1) + "/" + m.group(2)), "image/png")));
        ROUTES.add(new Route("GET", "/privacy-policy\\.html",
                (ex, m) -> sendFile(ex, file("privacy-policy.html"), "text/html; charset=utf-8")));
        // Theme tabs: BASE_URL + category lists that category's theme folders; each theme's
        // thumbnail and zip come from its folder under the theme hosts' .../Backgrounds/ paths.
        ROUTES.add(new Route("GET", "/IntroMaker/Intromaker\\.php",
                (ex, m) -> send(ex, 200, "application/json", newList(query(ex, "value")))));
        ROUTES.add(new Route("GET", "/(?:IntroMaker|content|themes)/Backgrounds/([a-z]+)/([a-z]+_[0-9]+)\\.png",
                (ex, m) -> sendFile(ex, file("themes/" + m.group(1) + "/" + m.group(2) + "/thumb.png"), "image/png")));
        ROUTES.add(new Route("GET", "/(?:IntroMaker|content|themes)/Backgrounds/([a-z]+)/([a-z]+_[0-9]+)\\.zip",
                (ex, m) -> sendThemeZip(ex, m.group(1), m.group(2))));
    }

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server: http/https on " + InetAddress.getByName(HOSTS[0]) + " ports 80/443");
        Thread.currentThread().join();
    }

    /** Starts both servers once per JVM (a system property, since Robolectric reloads classes per sandbox). */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            InetAddress addr = InetAddress.getByName(HOSTS[0]);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpServer http = HttpServer.create(new InetSocketAddress(addr, 80), 50);
            http.createContext("/", StubServer::handle);
            http.setExecutor(pool);

            HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, 443), 50);
            https.createContext("/", StubServer::handle);
            https.setExecutor(pool);
            https.setHttpsConfigurator(new HttpsConfigurator(new SSLContext(new EngineChooser(), null, "TLS") {
            }));
            // Start from a daemon thread: the JDK's dispatcher threads inherit it and never hold the JVM open.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            }, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(STARTED, "true");
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /**
     * TLS for the HttpsServer, chosen per connection. Under Robolectric, Conscrypt is the first provider,
     * and the JDK's own SSL engine then breaks (its classes and every handshake look up XDH/EC/... from
     * the first provider, Conscrypt, which rejects the JDK's parameters): so while a "Conscrypt" provider
     * is installed, engines come from Conscrypt's own TLS; otherwise from SunJSSE, set up with Conscrypt
     * briefly out of the list. Both use the same key store.
     */
    private static final class EngineChooser extends SSLContextSpi {
        private final KeyManager[] keys;
        private final SSLContext sunJsse;
        private Provider conscrypt;
        private SSLContext conscryptTls;

        EngineChooser() throws Exception {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keyStore(), password());
            keys = kmf.getKeyManagers();
            Provider c = Security.getProvider("Conscrypt");
            if (c != null) Security.removeProvider("Conscrypt");
            try {
                sunJsse = SSLContext.getInstance("TLS", "SunJSSE");
                sunJsse.init(keys, null, null);
            } finally {
                if (c != null) Security.insertProviderAt(c, 1);
            }
        }

        synchronized SSLContext current() {
            Provider c = Security.getProvider("Conscrypt");
            if (c == null) return sunJsse;
            if (c != conscrypt) {
                try {
                    SSLContext ctx = SSLContext.getInstance("TLS", c);
                    ctx.init(keys, null, null);
                    conscryptTls = ctx;
                    conscrypt = c;
                } catch (Exception e) {
                    throw new IllegalStateException("no TLS from Conscrypt", e);
                }
            }
            return conscryptTls;
        }

        @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) {
        }
        @Override protected SSLSocketFactory engineGetSocketFactory() {
            return current().getSocketFactory();
        }
        @Override protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return current().getServerSocketFactory();
        }
        @Override protected SSLEngine engineCreateSSLEngine() {
            return current().createSSLEngine();
        }
        @Override protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return current().createSSLEngine(host, port);
        }
        @Override protected SSLSessionContext engineGetServerSessionContext() {
            return current().getServerSessionContext();
        }
        @Override protected SSLSessionContext engineGetClientSessionContext() {
            return current().getClientSessionContext();
        }
    }

    /** The PKCS12 store of javax.net.ssl.keyStore, else of javax.net.ssl.trustStore (the build makes one for both). */
    private static KeyStore keyStore() throws Exception {
        String path = System.getProperty("javax.net.ssl.keyStore");
        if (path == null) path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null) throw new IllegalStateException("no javax.net.ssl.keyStore or trustStore set");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, password());
        }
        return ks;
    }

    private static char[] password() {
        String pass = System.getProperty(System.getProperty("javax.net.ssl.keyStore") != null
                ? "javax.net.ssl.keyStorePassword" : "javax.net.ssl.trustStorePassword");
        return pass == null ? new char[0] : pass.toCharArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (InputStream body = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            while (body.read(buf) >= 0) {
                // drain the request body (e.g. the PName form field)
            }
            String path = ex.getRequestURI().getPath();
            for (Route r : ROUTES) {
                Matcher m = r.path.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    r.answer.answer(ex, m);
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** {"Ads":["<fbshow>","<AdsShow>","<pkg>",...]} from promo/flags.txt and promo/LiveKeyboardLab/*.png. */
    private static byte[] promoList() throws IOException {
        String flags = new String(read(file("promo/flags.txt")), StandardCharsets.UTF_8).split("\\R", 2)[0];
        List<String> items = new ArrayList<>();
        for (String f : flags.split(",")) items.add(f.trim());
        List<String> pkgs = new ArrayList<>();
        String[] names = file("promo/LiveKeyboardLab").list();
        if (names != null) {
            for (String n : names) if (n.endsWith(".png")) pkgs.add(n.substring(0, n.length() - 4));
        }
        Collections.sort(pkgs);
        items.addAll(pkgs);
        StringBuilder sb = new StringBuilder("{\"Ads\":[");
        for (int i = 0; i < items.size(); i++) {
            sb.append(i == 0 ? "\"" : ",\"").append(items.get(i).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The value of one query parameter of the request, "" when absent. */
    static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return "";
    }

    /**
     * {"new_list":[{"Effect_name","thumb_name","is_download","is_available"},...]}: one entry per
     * theme in themes/<category>/ (sorted), a folder or a stored <name>.zip, flags from its config.json.
     */
    static byte[] newList(String category) throws IOException {
        StringBuilder sb = new StringBuilder("{\"new_list\":[");
        File[] themes = category.matches("[a-z]+") ? file("themes/" + category).listFiles() : null;
        if (themes != null) {
            java.util.Arrays.sort(themes);
            for (int i = 0; i < themes.length; i++) {
                String name = themes[i].getName().replaceFirst("\\.zip$", "");
                String config;
                if (themes[i].isDirectory()) {
                    config = new String(read(new File(themes[i], "config.json")), StandardCharsets.UTF_8);
                } else {
                    try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(themes[i])) {
                        config = new String(zip.getInputStream(zip.getEntry(name + "/config.json")).readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                sb.append(i == 0 ? "" : ",").append("{\"Effect_name\":\"").append(name).append("\",\"thumb_name\":\"").append(name)
                        .append("\",\"is_download\":\"").append(configValue(config, "isdownload"))
                        .append("\",\"is_available\":\"").append(configValue(config, "isavailable")).append("\"}");
            }
        }
        return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String configValue(String config, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(config);
        return m.find() ? m.group(1).trim() : "";
    }

    /** A theme's stored zip, else a zip of themes/<category>/<name>/, its files under "<name>/", built on request. */
    static void sendThemeZip(HttpExchange ex, String category, String name) throws IOException {
        File stored = file("themes/" + category + "/" + name + ".zip");
        if (stored.isFile()) {
            send(ex, 200, "application/zip", read(stored));
            return;
        }
        File dir = file("themes/" + category + "/" + name);
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        java.util.Arrays.sort(files);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(name + "/" + f.getName()));
                zip.write(read(f));
            }
        }
        send(ex, 200, "application/zip", bytes.toByteArray());
    }

    /** {"<key>":[{"thumb_path":"<dir>/x_thumb<ext>","bg_path":"<dir>/x<ext>"},...]} for the files <folder>/x<ext>, sorted. */
    private static byte[] onlineList(String key, String folder, String dir, String ext) {
        StringBuilder sb = new StringBuilder("{\"" + key + "\":[");
        for (String name : sortedNames(file(folder), ext)) {
            String base = dir + "/" + name.substring(0, name.length() - ext.length());
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",")
                    .append("{\"thumb_path\":\"").append(base).append("_thumb").append(ext)
                    .append("\",\"bg_path\":\"").append(base).append(ext).append("\"}");
        }
        return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static List<String> sortedNames(File dir, String ext) {
        List<String> names = new ArrayList<>();
        String[] all = dir.list();
        if (all != null) {
            for (String n : all) if (n.endsWith(ext)) names.add(n);
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Image search by q, page and per_page (default 20), as the image API answers it: the images in
     * pixabay/<q>/, sorted; a page past the last is a 400.
     */
    private static void imageSearch(HttpExchange ex, Matcher m) throws IOException {
        // The key parameter, which the real image API requires, is ignored here, so any request to
        // /api/ is answered from pixabay/<q>/; a missing or non-letter q gives an empty hit list
        // with status 200, and a non-numeric page or per_page ends in a 500 through handle.
        String q = query(ex, "q").toLowerCase();
        int page = Integer.parseInt(query(ex, "page").isEmpty() ? "1" : query(ex, "page"));
        int perPage = Integer.parseInt(query(ex, "per_page").isEmpty() ? "20" : query(ex, "per_page"));
        List<String> names = q.matches("[a-z]+") ? sortedNames(file("pixabay/" + q), ".png") : new ArrayList<>();
        int from = (page - 1) * perPage;
        if (page < 1 || (from >= names.size() && page > 1)) {
            send(ex, 400, "text/plain", "[ERROR 400] \"page\" is out of valid range.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String base = "https://" + ex.getRequestHeaders().getFirst("Host") + "/get/" + q + "/";
        StringBuilder sb = new StringBuilder("{\"total\":" + names.size() + ",\"totalHits\":" + names.size() + ",\"hits\":[");
        for (int i = from; i < Math.min(names.size(), from + perPage); i++) {
            sb.append(i == from ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"webformatURL\":\"").append(base).append(names.get(i))
                    .append("\",\"largeImageURL\":\"").append(base).append(names.get(i)).append("\"}");
        }
        send(ex, 200, "application/json", sb.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static File content() {
        return new File(System.getProperty("stubs.server.content", "stubs/server/content"));
    }

    static File file(String rel) {
        return new File(content(), rel);
    }

    static byte[] read(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    static void sendFile(HttpExchange ex, File f, String type) throws IOException {
        if (f.isFile()) send(ex, 200, type, read(f));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
