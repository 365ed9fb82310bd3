/*
 * Stand-in for the app's backend servers, which cannot be reached from here: the site API under
 * https://www.app.example/wp-json/ (WordPress posts, sliders, app version, users, tickers,
 * subscriptions, markets, coin info), the news API at http://news.example/api/app/ (news lists and
 * votes), the chart API on graphs2.coinmarketcap.com, and the pictures, articles, logo, wiki pages,
 * white papers and update package on media.example, cdn.app.example and coinwiki.example.
 * One server answers for every host name on 127.0.0.1, port 80 (http) and 443 (https, with the key
 * store the build makes); the test JVM maps the names to 127.0.0.1 (stubs/hosts) and trusts that
 * certificate. Requests are routed by path, and by the Host header where a path alone does not tell.
 *
 * The version it offers is the app manifest's unless a test sets another with setVersion (or the
 * System properties stub.versionCode, stub.versionName and stub.forceUpdate).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final String STARTED = "stub.backend.started";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] MANIFEST_VERSION = manifestVersion();
    /** What the coin wiki's link pages are, by their first path segment. */
    private static final Map<String, String> WIKI_LABELS = new HashMap<>();

    static {
        WIKI_LABELS.put("site", "官网");
        WIKI_LABELS.put("explorer", "区块浏览器");
        WIKI_LABELS.put("forum", "论坛");
        WIKI_LABELS.put("source", "源代码");
    }

    /** The data of the server this class loader started; other loaders only see the ports taken. */
    private static Store store;

    private StubServer() {
    }

    /**
     * Starts serving, once per JVM: Robolectric loads this class again in each sandbox, so the
     * guard is a System property, and a port already taken counts as served.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (Boolean.getBoolean(STARTED)) {
                return;
            }
            try {
                InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
                SSLContext ssl = sslContext();
                HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 64);
                HttpsServer https;
                try {
                    https = HttpsServer.create(new InetSocketAddress(loopback, 443), 64);
                } catch (IOException e) {
                    http.stop(0);
                    throw e;
                }
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                store = new Store();
                for (HttpServer server : new HttpServer[]{http, https}) {
                    server.createContext("/", StubServer::handle);
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stub-backend");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.start();
                }
            } catch (BindException e) {
                // Another class loader of this JVM (or a server started by hand) has the ports.
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("the backend stand-in could not start", e);
            }
            System.setProperty(STARTED, "true");
        }
    }

    /** Offers this version from now on; a newer code and another name make the app offer an update. */
    public static void setVersion(int versionCode, String versionName, boolean forced) {
        System.setProperty("stub.versionCode", String.valueOf(versionCode));
        System.setProperty("stub.versionName", versionName);
        System.setProperty("stub.forceUpdate", String.valueOf(forced));
    }

    /** Offers the manifest's version again. */
    public static void resetVersion() {
        System.clearProperty("stub.versionCode");
        System.clearProperty("stub.versionName");
        System.clearProperty("stub.forceUpdate");
    }

    /**
     * Sends a verification code as an SMS would: printed, and kept as a System property, which
     * every class loader of this JVM sees, for the phone's owner to read with {@link #lastSms}.
     */
    static void sendSms(String phone, String code) {
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        System.setProperty("stub.sms." + phone, code);
    }

    /** The last verification code sent to the phone, or null. */
    public static String lastSms(String phone) {
        return System.getProperty("stub.sms." + phone);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in serving on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    private static Reply route(Request r) {
        String p = r.path;
        if (p.startsWith("/wp-json/")) {
            return api(r, p.substring("/wp-json/".length()).replaceAll("/+$", ""));
        }
        if (p.equals("/api/app/get_ioslist.php")) {
            return json(200, store.newsList(r.params));
        }
        if (p.equals("/api/app/vote.php")) {
            return json(200, store.vote(r.params));
        }
        if (p.startsWith("/currencies/")) {
            return charts(p.split("/"));
        }
        String lower = p.toLowerCase(Locale.US);
        byte[] upload = store.upload(p);
        if (upload != null) {
            return new Reply(200, lower.endsWith(".png") ? "image/png" : "image/jpeg", upload);
        }
        if (lower.endsWith(".pdf")) {
            String name = p.substring(p.lastIndexOf('/') + 1, p.length() - 4);
            // Any path ending in .pdf gets a three-page document built on the spot and titled from
            // the file name, so every white paper link opens here, whereas the real host serves
            // only the files it holds.
            return new Reply(200, "application/pdf", Media.pdf(name + " white paper", 3));
        }
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp|ico)")) {
            boolean square = p.contains("/avatar/") || p.contains("/logo/") || lower.endsWith(".ico");
            // Any image path that was not uploaded gets a picture made by Media.png from the
            // path's hash rather than a stored one: 200 by 200 for avatars, logos and .ico files,
            // 480 by 270 otherwise.
            return new Reply(200, "image/png", Media.png(square ? 200 : 480, square ? 200 : 270, p.hashCode()));
        }
        if (lower.endsWith(".apk")) {
            // Any path ending in .apk gets a package built by Media.apk from the path, not a
            // stored update package.
            return new Reply(200, "application/vnd.android.package-archive", Media.apk(p));
        }
        if (p.startsWith("/archives/")) {
            Store.Post post = store.post(Store.integer(p.substring("/archives/".length()), 0));
            return post != null ? html(200, store.articleHtml(post)) : html(404, Media.page("文章不存在", ""));
        }
        String[] parts = p.split("/");
        if (r.host.equals("coinwiki.example") && parts.length >= 3) {
            // /wiki/situation?name=<coin id>, and /site, /explorer, /forum, /source /<coin id>
            Store.Coin coin = store.coin(p.startsWith("/wiki/situation") ? r.params.get("name") : parts[2]);
            if (coin == null) {
                return html(404, Media.page("币种不存在", ""));
            }
            if (p.startsWith("/wiki/situation")) {
                return html(200, store.wikiHtml(coin));
            }
            return html(200, Media.page(coin.name + " " + parts[1], "<p>" + Media.escape(WIKI_LABELS.get(parts[1])) + "："
                    + Media.escape(coin.cnName.isEmpty() ? coin.name : coin.cnName) + "</p>"));
        }
        // Every other path on any host gets a 200 page that shows the host and path, where a real
        // server would answer a missing page with 404.
        return html(200, Media.page(r.host, "<p>" + Media.escape(p) + "</p>"));
    }

    /** The site API, path relative to /wp-json/. */
    private static Reply api(Request r, String p) {
        switch (p) {
            case "wp/v2/posts":
                return json(200, store.posts(r.params));
            case "api/v1/home/sliders":
                return json(200, store.sliders());
            case "api/v1/app/version": {
                int code = Integer.getInteger("stub.versionCode", Integer.parseInt(MANIFEST_VERSION[0]));
                String name = System.getProperty("stub.versionName", MANIFEST_VERSION[1]);
                return json(200, store.version(code, name, Boolean.getBoolean("stub.forceUpdate")));
            }
            case "api/v1/user/check":
                return json(200, store.checkPhone(r.params.get("phone")));
            case "api/v1/user/auth":
                return json(200, store.login(r.params));
            case "api/v1/ticker":
                return json(200, store.tickers(r.params));
            default:
                break;
        }
        if (p.startsWith("api/v1/user/")) {
            Store.User user = store.user(r.params.get("token"));
            if (user == null) {
                return json(401, Store.obj("error", 401, "message", "登录已失效，请重新登录"));
            }
            switch (p.substring("api/v1/user/".length())) {
                case "info":
                    return json(200, store.userInfo(user));
                case "update_profile":
                    return json(200, store.updateProfile(user, r.params.get("nickName"), r.params.get("gender")));
                case "update_profile_photo":
                    return json(200, store.updateAvatar(user, r.fileName, r.file));
                case "subscription":
                    return json(200, store.subscriptions(user));
                case "subscribe": {
                    Store.Coin coin = store.coin(r.params.get("coin"));
                    return coin == null ? unknownCoin() : json(200, store.subscribe(user, coin, r.params.get("act")));
                }
                default:
                    break;
            }
        }
        if (p.startsWith("api/v1/market/") || p.startsWith("api/v1/coin/")) {
            Store.Coin coin = store.coin(p.substring(p.lastIndexOf('/') + 1));
            if (coin == null) {
                return unknownCoin();
            }
            // Coin info is public: without a known token it reads as not subscribed.
            return json(200, p.startsWith("api/v1/market/") ? store.markets(coin, r.params)
                    : store.coinInfo(coin, store.user(r.params.get("token"))));
        }
        return json(404, Store.obj("error", 404, "message", "接口不存在"));
    }

    /** /currencies/{coin}/{start ms}/{end ms}/; without usable times, the last seven days. */
    private static Reply charts(String[] parts) {
        Store.Coin coin = parts.length > 2 ? store.coin(parts[2]) : null;
        if (coin == null) {
            return unknownCoin();
        }
        long end = store.now() * 1000L;
        long start = end - 7 * 86400000L;
        try {
            long from = Long.parseLong(parts[3]), to = Long.parseLong(parts[4]);
            if (from < to) {
                start = from;
                end = to;
            }
        } catch (RuntimeException e) {
            // keep the last seven days
        }
        return json(200, store.charts(coin, start, end));
    }

    private static Reply unknownCoin() {
        return json(404, Store.obj("error", 404, "message", "币种不存在"));
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (store) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            reply = json(500, Store.obj("error", 500, "message", String.valueOf(e)));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            boolean noBody = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A request's host, path, and parameters from the query and a form, JSON or multipart body. */
    private static final class Request {
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        byte[] file;
        String fileName;

        Request(HttpExchange exchange) throws IOException {
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase(Locale.US);
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.US);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) {
                    parseMultipart(body, m.group(1));
                }
            } else if (type.startsWith("application/json")) {
                Map<String, Object> json = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() != null) {
                        params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            }
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2; // past the CRLF
                int next = indexOf(body, delimiter, start);
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) {
                    return;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (file.find()) {
                    fileName = file.group(1);
                    this.file = content;
                } else if (name.find()) {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- setup

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub-server-key.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** versionCode and versionName from src/main/AndroidManifest.xml; 1 and "1.0" without it. */
    private static String[] manifestVersion() {
        String[] version = {"1", "1.0"};
        try (InputStream in = new FileInputStream(new File("src/main/AndroidManifest.xml"))) {
            String manifest = new String(readAll(in), StandardCharsets.UTF_8);
            Matcher code = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(manifest);
            Matcher name = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(manifest);
            version[0] = code.find() ? code.group(1) : version[0];
            version[1] = name.find() ? name.group(1) : version[1];
        } catch (IOException e) {
            // no manifest at hand: keep the defaults
        }
        return version;
    }
}
