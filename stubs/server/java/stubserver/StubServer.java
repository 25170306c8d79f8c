/*
 * Stand-in for the app's backend (the union server under index.php/index/... and its api/tencent_cloud
 * SMS and ID-card services), which can't be had here. A small HTTPS server on 127.0.0.1:5443 for
 * api.union-app.example with in-memory state; seed data are the JSON files in stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 后台服务替身。Tests and the start run use only the static methods below (JDK types only).
 */
public final class StubServer {

    /** Address the app reaches; uploaded files are served back under BASE + "files/". */
    private static final String BASE = "https://api.union-app.example:5443/";
    /** Password of stubs/server/standin.p12 (store and key). */
    private static final String PASSWORD = "standin";
    private static final int PORT = 5443;

    /** Stand-in WeChat pay values (no merchant account here). */
    private static final String APP_ID = "wx0000standin0000";
    private static final String PARTNER_ID = "1900000000";
    private static final String SIGN_KEY = "standin";

    /** SubnewworkerRequest fields kept on the worker. */
    private static final String[] WORKER_FIELDS = {"address", "backsfzurl", "census", "city", "disc",
            "enterprisename", "frontsfzurl", "gender", "iseightgroup", "ismigrant", "isstable", "jobstatus",
            "nation", "openid", "politic", "sfzenddate", "sfzid", "signurl", "telno", "unionid", "wname"};

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static HttpsServer server;
    private static byte[] sample;

    // State, guarded by LOCK.
    private static boolean loaded;
    private static JsonArray workers;
    private static JsonArray banners;
    private static JsonArray policies;
    private static JsonArray news;
    private static JsonArray activities;
    private static JsonArray rescue;
    private static JsonArray welfareItems;
    private static JsonArray receipts;
    private static JsonArray applications;
    private static JsonArray orders;
    private static JsonObject defaultFront;
    private static JsonObject defaultBack;
    private static JsonObject cardFront;
    private static JsonObject cardBack;
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, StoredFile> files = new HashMap<>();
    private static int nextFile = 1;
    private static int nextApply = 1;
    private static int nextOrder = 1;

    private StubServer() {
    }

    /** An uploaded file. */
    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /**
     * Starts the server once (later calls do nothing): HTTPS on port 5443 of the address that the
     * hosts file gives api.union-app.example, with the key store standin.p12 in
     * System.getProperty("stub.dir", "stubs/server").
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        synchronized (LOCK) {
            if (!loaded) {
                load();
            }
        }
        try {
            sample = sampleImage();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dir().resolve("standin.p12"))) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(
                    new InetSocketAddress(InetAddress.getByName("api.union-app.example"), PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last code sendSmsCode made for this phone, or null. */
    public static String lastSmsCode(String telno) {
        synchronized (LOCK) {
            return smsCodes.get(telno);
        }
    }

    /**
     * Sets the card faceid reads: front {Name, Sex, Nation, IdNum, Address, Birth}, back {Authority,
     * ValidDate} as JSON objects; null keeps that side of the default card (data/card.json).
     */
    public static void setCard(String frontJson, String backJson) {
        synchronized (LOCK) {
            ensureLoaded();
            cardFront = frontJson == null ? defaultFront.deepCopy() : JsonParser.parseString(frontJson).getAsJsonObject();
            cardBack = backJson == null ? defaultBack.deepCopy() : JsonParser.parseString(backJson).getAsJsonObject();
        }
    }

    /** JSON of "workers", "applications", "welfare" (items and receipts) or "orders". */
    public static String state(String what) {
        synchronized (LOCK) {
            ensureLoaded();
            switch (what) {
                case "workers":
                    return GSON.toJson(workers);
                case "applications":
                    return GSON.toJson(applications);
                case "welfare":
                    JsonObject welfare = new JsonObject();
                    welfare.add("items", welfareItems);
                    welfare.add("receipts", receipts);
                    return GSON.toJson(welfare);
                case "orders":
                    return GSON.toJson(orders);
                default:
                    throw new IllegalArgumentException(what);
            }
        }
    }

    /** Reloads the seed data and clears codes, files, applications and orders. */
    public static void reset() {
        synchronized (LOCK) {
            load();
        }
    }

    private static Path dir() {
        return Paths.get(System.getProperty("stub.dir", "stubs/server"));
    }

    private static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    private static void load() {
        workers = read("workers.json").getAsJsonArray();
        banners = read("banners.json").getAsJsonArray();
        policies = read("policies.json").getAsJsonArray();
        news = read("news.json").getAsJsonArray();
        activities = read("activities.json").getAsJsonArray();
        rescue = read("rescue.json").getAsJsonArray();
        JsonObject welfare = read("welfare.json").getAsJsonObject();
        welfareItems = welfare.getAsJsonArray("items");
        receipts = welfare.getAsJsonArray("receipts");
        JsonObject card = read("card.json").getAsJsonObject();
        defaultFront = card.getAsJsonObject("front");
        defaultBack = card.getAsJsonObject("back");
        cardFront = defaultFront.deepCopy();
        cardBack = defaultBack.deepCopy();
        applications = new JsonArray();
        orders = new JsonArray();
        smsCodes.clear();
        files.clear();
        loaded = true;
    }

    private static JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir().resolve("data").resolve(name)),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The demourl sample (files/sample.png), drawn in memory. */
    private static byte[] sampleImage() throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, 120, 80);
        g.setColor(new Color(0xD93025));
        g.fillRect(10, 10, 30, 40);
        g.setColor(Color.GRAY);
        g.fillRect(50, 14, 60, 6);
        g.fillRect(50, 28, 60, 6);
        g.fillRect(50, 42, 40, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            String answer;
            synchronized (LOCK) {
                answer = route(path, exchange.getRequestHeaders().getFirst("Content-Type"), body,
                        exchange.getRequestURI().getRawQuery());
            }
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        StoredFile file;
        if (name.equals("sample.png")) {
            file = new StoredFile("image/png", sample);
        } else {
            synchronized (LOCK) {
                file = files.get(name);
            }
        }
        if (file == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.type, file.bytes);
        }
    }

    /** Answers one API call under LOCK; null for an unknown path. */
    private static String route(String path, String contentType, byte[] body, String query) {
        if (path.equals("/index.php/index/Fileoper/upQuestionsWriteforapp")) {
            return upload(contentType, body);
        }
        JsonObject in;
        try {
            in = params(query, body);
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException e) {
            return fail("请求格式错误");
        }
        switch (path) {
            case "/index.php/index/Political/querytitlelistforapp":
                return ok(banners);
            case "/index.php/index/Political/querypoliticallistforapp":
                return ok(policies);
            case "/index.php/index/Political/querynewlist":
                return page(news, in);
            case "/index.php/index/Political/queryactivityreportforapp":
                return page(activities, in);
            case "/api/tencent_cloud/sendSmsCode":
                return sendSmsCode(in);
            case "/index.php/index/weblogin/smsLogin":
                return smsLogin(in);
            case "/index.php/index/Worker/querysfzrepeatfromapp":
                return querysfzrepeat(in);
            case "/index.php/index/Worker/subnewworkerfromapp":
                return subnewworker(in);
            case "/api/tencent_cloud/faceid":
                return faceid(in);
            case "/index.php/index/Rescue/queryrescuelistforapp":
                return rescueList(in);
            case "/index.php/index/Rescue/subapplywithinfoforapp":
                return applyWithInfo(in);
            case "/index.php/index/Rescue/subdocbyapplyidforapp":
                return docByApplyid(in);
            case "/index.php/index/Rescue/subapplywithdocbywidforapp":
            case "/index.php/index/Rescue/subapplywithdocandinfoforapp":
                return applyWithDoc(in);
            case "/index.php/index/newwelfare/getalllistbywid":
                return welfareList(in);
            case "/index.php/index/newwelfare/getwelfarebywid":
                return receiveWelfare(in);
            case "/index.php/index/pay/getOrderInfoForApp":
                return order(in);
            default:
                return null;
        }
    }

    /** Query string parameters, overlaid by the fields of a JSON body. */
    private static JsonObject params(String query, byte[] body) {
        JsonObject in = new JsonObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                in.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                in.add(e.getKey(), e.getValue());
            }
        }
        return in;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("status", 1);
        o.addProperty("msg", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o);
    }

    private static String fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    /** The answer for a wid the server does not know. */
    private static String expired() {
        JsonObject o = new JsonObject();
        o.addProperty("code", -1);
        o.addProperty("status", 0);
        o.addProperty("msg", "登录已失效");
        return GSON.toJson(o);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The worker named by the request's wid, or null. */
    private static JsonObject worker(JsonObject in) {
        return find(workers, "wid", str(in, "wid"));
    }

    /** A worker as UserInfo. */
    private static JsonObject userInfo(JsonObject w) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"wid", "wname", "telno", "isactive"}) {
            u.add(key, w.has(key) ? w.get(key) : JsonNull.INSTANCE);
        }
        return u;
    }

    private static String newWid() {
        int max = 1000;
        for (JsonElement e : workers) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "wid")));
            } catch (NumberFormatException ignored) {
                // a non-numeric wid does not take part
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- upload and files ----

    private static String upload(String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null) {
            Matcher m = Pattern.compile("boundary=(\"([^\"]*)\"|[^;\\s]+)").matcher(contentType);
            if (m.find()) {
                boundary = m.group(2) != null ? m.group(2) : m.group(1);
            }
        }
        if (boundary == null) {
            return fail("未收到文件");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, headEnd, start);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + headEnd.length;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            String name = null;
            String filename = null;
            String type = null;
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    name = headerParam(value, "name");
                    filename = headerParam(value, "filename");
                } else if (header.equals("content-type")) {
                    type = value;
                }
            }
            if ("file".equals(name)) {
                String safe = isEmpty(filename) ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_");
                String key = (nextFile++) + "-" + safe;
                String guessed = URLConnection.guessContentTypeFromName(safe);
                if (guessed == null) {
                    guessed = type != null && !type.startsWith("multipart/") ? type : "application/octet-stream";
                }
                files.put(key, new StoredFile(guessed, Arrays.copyOfRange(body, dataStart, dataEnd)));
                return ok(new JsonPrimitive(BASE + "files/" + key));
            }
            pos = dataEnd + 2;
        }
        return fail("未收到文件");
    }

    private static String headerParam(String value, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(value);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- lists ----

    /** One page (1-based) of rows, empty past the end. */
    private static String page(JsonArray rows, JsonObject in) {
        int page;
        int pagesize;
        try {
            page = Integer.parseInt(String.valueOf(str(in, "page")));
            pagesize = Integer.parseInt(String.valueOf(str(in, "pagesize")));
        } catch (NumberFormatException e) {
            return fail("分页参数错误");
        }
        if (page < 1 || pagesize < 1) {
            return fail("分页参数错误");
        }
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * pagesize;
        for (long i = from; i < rows.size() && i < from + pagesize; i++) {
            out.add(rows.get((int) i));
        }
        return ok(out);
    }

    // ---- sign-in and workers ----

    private static String sendSmsCode(JsonObject in) {
        String telno = str(in, "telno");
        if (isEmpty(telno)) {
            return fail("手机号不能为空");
        }
        // Unlike a real SMS service, this sends the code to no phone. The six-digit code is only
        // kept in smsCodes, where smsLogin checks it and lastSmsCode reads it, and it is printed
        // to standard output.
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(telno, code);
        System.out.println("[stub server] 短信验证码 " + telno + ": " + code);
        return ok(null);
    }

    private static String smsLogin(JsonObject in) {
        String telno = str(in, "telno");
        String code = str(in, "code");
        if (isEmpty(code) || !code.equals(smsCodes.get(telno))) {
            return fail("验证码错误");
        }
        JsonObject w = find(workers, "telno", telno);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("wid", newWid());
            w.addProperty("wname", telno);
            w.addProperty("telno", telno);
            w.addProperty("isactive", "0");
            workers.add(w);
        }
        return ok(userInfo(w));
    }

    private static String querysfzrepeat(JsonObject in) {
        String sfzid = str(in, "sfzid");
        JsonObject w = isEmpty(sfzid) ? null : find(workers, "sfzid", sfzid);
        return ok(w == null ? null : userInfo(w));
    }

    /** Adds the worker (isactive "0"); one already signed in with that phone gets the fields instead. */
    private static String subnewworker(JsonObject in) {
        String telno = str(in, "telno");
        JsonObject w = isEmpty(telno) ? null : find(workers, "telno", telno);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("wid", newWid());
            w.addProperty("isactive", "0");
            workers.add(w);
        }
        for (String key : WORKER_FIELDS) {
            String value = str(in, key);
            if (value != null) {
                w.addProperty(key, value);
            }
        }
        return ok(userInfo(w));
    }

    // ---- ID card reading ----

    private static String faceid(JsonObject in) {
        String imgurl = str(in, "imgurl");
        String prefix = BASE + "files/";
        if (imgurl == null || !imgurl.startsWith(prefix) || !files.containsKey(imgurl.substring(prefix.length()))) {
            return fail("图片地址无效，无法识别");
        }
        // Unlike Tencent Cloud's ID card OCR, which reads the text from the image, this only
        // checks that imgurl names a file uploaded to this server. Whatever the image shows, it
        // answers with the fields set by setCard (or from data/card.json), plus a fresh random
        // UUID as RequestId.
        String side = str(in, "cardSide");
        JsonObject card;
        if ("FRONT".equals(side)) {
            card = cardFront.deepCopy();
        } else if ("BACK".equals(side)) {
            card = cardBack.deepCopy();
        } else {
            return fail("证件面参数错误");
        }
        card.addProperty("RequestId", UUID.randomUUID().toString());
        return ok(card);
    }

    // ---- rescue ----

    private static String rescueList(JsonObject in) {
        String style;
        try {
            style = String.valueOf(Integer.parseInt(String.valueOf(str(in, "rescuestyle"))));
        } catch (NumberFormatException e) {
            return fail("缺少救助类型");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rescue) {
            if (style.equals(str(e.getAsJsonObject(), "rescuestyle"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** The doclist JSON string as an array of {docstyle, docurl}. */
    private static JsonArray docs(String doclist) {
        if (isEmpty(doclist)) {
            return new JsonArray();
        }
        JsonArray docs = JsonParser.parseString(doclist).getAsJsonArray();
        for (JsonElement e : docs) {
            e.getAsJsonObject();
        }
        return docs;
    }

    /** The first required document type of this style not in docs (with a docurl), or null. */
    private static String missingDoc(String style, JsonArray docs) {
        for (JsonElement e : rescue) {
            JsonObject type = e.getAsJsonObject();
            if (!String.valueOf(style).equals(str(type, "rescuestyle")) || !"1".equals(str(type, "ismust"))) {
                continue;
            }
            String kind = str(type, "dockind");
            boolean found = false;
            for (JsonElement d : docs) {
                JsonObject doc = d.getAsJsonObject();
                if (kind.equals(str(doc, "docstyle")) && !isEmpty(str(doc, "docurl"))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return kind;
            }
        }
        return null;
    }

    /** valuelist as JSON when it is JSON, else as the string it is. */
    private static JsonElement valuelist(String valuelist) {
        if (valuelist == null) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(valuelist);
        } catch (JsonParseException e) {
            return new JsonPrimitive(valuelist);
        }
    }

    private static JsonObject application(JsonObject in, JsonObject w) {
        JsonObject a = new JsonObject();
        a.addProperty("applyid", String.valueOf(nextApply++));
        a.addProperty("wid", str(w, "wid"));
        a.addProperty("applytelno", str(in, "applytelno"));
        a.addProperty("rescuestyle", str(in, "rescuestyle"));
        return a;
    }

    /** Style 3 info first: a new application without documents, answered with its applyid. */
    private static String applyWithInfo(JsonObject in) {
        JsonObject w = worker(in);
        if (w == null) {
            return expired();
        }
        JsonObject a = application(in, w);
        a.add("valuelist", valuelist(str(in, "valuelist")));
        a.add("doclist", new JsonArray());
        a.addProperty("submitted", false);
        applications.add(a);
        return ok(new JsonPrimitive(str(a, "applyid")));
    }

    /** The documents of an application made by applyWithInfo. */
    private static String docByApplyid(JsonObject in) {
        JsonObject a = find(applications, "applyid", str(in, "applyid"));
        if (a == null) {
            return fail("申请不存在");
        }
        JsonArray docs;
        try {
            docs = docs(str(in, "doclist"));
        } catch (JsonParseException | IllegalStateException e) {
            return fail("资料格式错误");
        }
        String missing = missingDoc(str(a, "rescuestyle"), docs);
        if (missing != null) {
            return fail("缺少" + missing);
        }
        a.add("doclist", docs);
        a.addProperty("submitted", true);
        return ok(null);
    }

    /** An application with its documents (and its valuelist, when sent) in one request. */
    private static String applyWithDoc(JsonObject in) {
        JsonObject w = worker(in);
        if (w == null) {
            return expired();
        }
        JsonArray docs;
        try {
            docs = docs(str(in, "doclist"));
        } catch (JsonParseException | IllegalStateException e) {
            return fail("资料格式错误");
        }
        String missing = missingDoc(str(in, "rescuestyle"), docs);
        if (missing != null) {
            return fail("缺少" + missing);
        }
        JsonObject a = application(in, w);
        if (str(in, "valuelist") != null) {
            a.add("valuelist", valuelist(str(in, "valuelist")));
        }
        a.add("doclist", docs);
        a.addProperty("submitted", true);
        applications.add(a);
        return ok(null);
    }

    // ---- welfare ----

    private static boolean received(String wid, String welfareid) {
        for (JsonElement e : receipts) {
            JsonObject r = e.getAsJsonObject();
            if (wid.equals(str(r, "wid")) && welfareid.equals(str(r, "welfareid"))) {
                return true;
            }
        }
        return false;
    }

    private static String welfareList(JsonObject in) {
        JsonObject w = worker(in);
        if (w == null) {
            return expired();
        }
        String wid = str(w, "wid");
        JsonArray out = new JsonArray();
        for (JsonElement e : welfareItems) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("isreceive", received(wid, str(item, "id")) ? "1" : "0");
            out.add(item);
        }
        return ok(out);
    }

    private static String receiveWelfare(JsonObject in) {
        JsonObject w = worker(in);
        if (w == null) {
            return expired();
        }
        String welfareid = str(in, "welfareid");
        if (find(welfareItems, "id", welfareid) == null) {
            return fail("福利不存在");
        }
        String wid = str(w, "wid");
        if (!received(wid, welfareid)) {
            JsonObject r = new JsonObject();
            r.addProperty("wid", wid);
            r.addProperty("welfareid", welfareid);
            receipts.add(r);
        }
        return ok(null);
    }

    // ---- membership fee ----

    /** A new unpaid order as WxPayReq fields; nothing here ever marks it paid. */
    private static String order(JsonObject in) {
        JsonObject w = worker(in);
        if (w == null) {
            return expired();
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appId", APP_ID);
        pay.addProperty("partnerId", PARTNER_ID);
        // The prepay id is random bytes made here, not one issued by WeChat Pay's unified order
        // API, so no real WeChat order stands behind it. The sign uses WeChat's app-pay MD5 form,
        // but it is computed with the local key.
        pay.addProperty("prepayId", "wx" + hex(16));
        pay.addProperty("packageValue", "Sign=WXPay");
        pay.addProperty("nonceStr", hex(16));
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", md5("appid=" + APP_ID + "&noncestr=" + str(pay, "nonceStr")
                + "&package=Sign=WXPay&partnerid=" + PARTNER_ID + "&prepayid=" + str(pay, "prepayId")
                + "&timestamp=" + str(pay, "timeStamp") + "&key=" + SIGN_KEY));
        JsonObject order = pay.deepCopy();
        order.addProperty("orderid", String.valueOf(nextOrder++));
        order.addProperty("wid", str(w, "wid"));
        order.addProperty("paid", false);
        orders.add(order);
        return ok(pay);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(Locale.ROOT, "%02X", x));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
