/*
 * Stand-in for the template server, which cannot be had. A small HTTP server on 127.0.0.1 that speaks the
 * app's protocol (ApiClient): every POST under /api/v1/ carries a Base64 text of the AES/CBC/PKCS5Padding
 * encrypted request JSON and gets the answer JSON back the same way, with the key and IV of the app's
 * settings (src/main/assets/app_settings.json). Answers are computed from the request and the data folder
 * stubs/server-data/: catalog.json (categories, templates, trending keywords), media/ (covers, icons,
 * preview videos), web/ (terms and privacy pages), templates/<folder>/ (the plain folders the template zips
 * are built from at start, password-protected with app_config.zip_password).
 *
 * Run alone: java -cp target/classes:<gson, zip4j, jcodec> templateserver.TemplateServer [settings] [data]
 * Remake the media files: ... templateserver.TemplateServer --generate [data]
 */
package templateserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class TemplateServer {

    public static final String SETTINGS = "src/main/assets/app_settings.json";
    public static final String DATA = "stubs/server-data";
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Path dataDir;
    private final JsonObject catalog;
    private final byte[] key;
    private final byte[] iv;
    private final String base;
    private final Map<String, byte[]> zips = new HashMap<>();
    private final Map<String, Integer> views = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    /** Reads the app's settings and binds 127.0.0.1 at the port of session.server_url. */
    public static TemplateServer start() throws IOException {
        return start(Paths.get(SETTINGS), Paths.get(DATA), -1);
    }

    /** A port of -1 takes the port of session.server_url; 0 takes any free port. */
    public static TemplateServer start(Path settingsFile, Path dataDir, int port) throws IOException {
        JsonObject settings = JsonParser.parseString(Files.readString(settingsFile)).getAsJsonObject();
        return new TemplateServer(settings, dataDir, port);
    }

    private TemplateServer(JsonObject settings, Path dataDir, int port) throws IOException {
        JsonObject session = settings.getAsJsonObject("session");
        key = session.get("encryption_key").getAsString().getBytes(StandardCharsets.UTF_8);
        iv = session.get("encryption_iv").getAsString().getBytes(StandardCharsets.UTF_8);
        this.dataDir = dataDir;
        catalog = JsonParser.parseString(Files.readString(dataDir.resolve("catalog.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                port >= 0 ? port : URI.create(session.get("server_url").getAsString()).getPort()), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String password = settings.getAsJsonObject("app_config").get("zip_password").getAsString();
        for (JsonElement t : catalog.getAsJsonArray("templates")) {
            String id = t.getAsJsonObject().get("id").getAsString();
            zips.put(id, buildZip(t.getAsJsonObject(), password.toCharArray()));
        }
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The server's root, e.g. "http://127.0.0.1:8765/"; the API is at url() + "api/v1/". */
    public String url() {
        return base;
    }

    public int viewCount(String templateId) {
        return views.getOrDefault(templateId, 0);
    }

    public int downloadCount(String templateId) {
        return downloads.getOrDefault(templateId, 0);
    }

    /** Serves other bytes as a template's zip from now on (a broken download). */
    public void setZip(String templateId, byte[] bytes) {
        zips.put(templateId, bytes);
    }

    /** The report_video requests received, in order, as their decrypted JSON. */
    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("POST") && path.startsWith("/api/v1/")) {
                JsonObject request;
                try {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    request = JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, body)).getAsJsonObject();
                } catch (Exception e) {
                    send(ex, 400, "text/plain", "body is not an encrypted JSON object".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (!request.has("app_ver") || !request.has("app_pkg") || !request.has("is_login")) {
                    send(ex, 400, "text/plain", "app_ver, app_pkg and is_login are required".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject answer = answer(path.substring("/api/v1/".length()), request);
                if (answer == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "text/plain", crypt(Cipher.ENCRYPT_MODE, answer.toString()).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) {
                String[] parts = path.split("/");
                byte[] bytes = null;
                if (parts.length == 3 && parts[2].matches("[A-Za-z0-9_-]+(\\.[A-Za-z0-9]+)?")) {
                    if (parts[1].equals("zip")) bytes = zips.get(parts[2].replaceFirst("\\.zip$", ""));
                    else if ((parts[1].equals("media") || parts[1].equals("web")) && Files.isRegularFile(dataDir.resolve(parts[1]).resolve(parts[2])))
                        bytes = Files.readAllBytes(dataDir.resolve(parts[1]).resolve(parts[2]));
                }
                if (bytes == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, contentType(parts[2]), bytes);
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".zip")) return "application/zip";
        return name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    /** AES/CBC/PKCS5Padding as the app's Encryptor: Base64 text in and out of the cipher. */
    private String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            if (mode == Cipher.ENCRYPT_MODE)
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- the protocol

    private JsonObject answer(String endpoint, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        switch (endpoint) {
            case "category_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : page(catalog.getAsJsonArray("categories"), request)) {
                    JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                    item.add("id", c.get("id"));
                    item.add("title", c.get("title"));
                    item.add("name", c.get("title"));
                    item.addProperty("icon_url", base + "media/cat-" + c.get("id").getAsString() + ".png");
                    list.add(item);
                }
                answer.add("response_data", list);
                return answer;
            }
            case "template_list": {
                String type = str(request, "type");
                if (!List.of("ALL", "all", "CATEGORY", "SEARCH", "following").contains(type)) return code(0);
                // "following" finds nothing: the stand-in has no users to follow.
                JsonArray found = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("templates")) {
                    JsonObject t = e.getAsJsonObject();
                    if (type.equalsIgnoreCase("ALL")
                            || type.equals("CATEGORY") && t.get("category_id").getAsString().equals(str(request, "cid"))
                            || type.equals("SEARCH") && matches(t, str(request, "search_text")))
                        found.add(templateItem(t));
                }
                answer.add("response_data", page(found, request));
                return answer;
            }
            case "trending_keyword": {
                JsonArray list = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("keywords")) {
                    JsonObject k = e.getAsJsonObject(), item = new JsonObject();
                    item.add("text", k.get("text"));
                    JsonObject bg = k.has("background") ? k.getAsJsonObject("background").deepCopy() : null;
                    if (bg != null && bg.get("type").getAsString().equals("img"))
                        bg.addProperty("src", base + "media/" + bg.get("src").getAsString());
                    item.addProperty("background_id", bg == null ? "" : bg.toString());
                    list.add(item);
                }
                answer.add("info", list);
                return answer;
            }
            case "relative_video": {
                JsonObject of = template(str(request, "temp_id"));
                if (of == null) return code(0);
                JsonArray list = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("templates")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!t.equals(of) && t.get("category_id").equals(of.get("category_id")))
                        list.add(templateItem(t));
                }
                answer.add("data", list);
                return answer;
            }
            case "temp_view":
            case "temp_download": {
                String id = str(request, "temp_id");
                if (template(id) == null) return code(0);
                (endpoint.equals("temp_view") ? views : downloads).merge(id, 1, Integer::sum);
                return answer;
            }
            case "report_video": {
                if (template(str(request, "video_id")) == null || str(request, "report_type").isEmpty())
                    return code(0);
                reports.add(request);
                return answer;
            }
            default:
                return null;
        }
    }

    private JsonObject templateItem(JsonObject t) {
        String id = t.get("id").getAsString();
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "title", "owner_name", "category_id", "width", "height",
                "background_color", "watermark_type", "duration"})
            item.add(field, t.get(field));
        // The app reads which media a template takes and its slots from "assets", a JSON text
        // (TemplateItem.getAssetData, getAdItem). A config's "media" may list both kinds; else its type.
        JsonObject config = folderConfig(t);
        String media = config.has("media") ? config.get("media").toString() : config.get("type").toString();
        JsonObject extra = new JsonObject();
        extra.addProperty("is_image", media.contains("\"image\""));
        extra.addProperty("is_video", media.contains("\"video\""));
        JsonObject assets = new JsonObject();
        assets.add("extra", extra);
        for (String kind : new String[]{"image", "video"}) {
            if (!extra.get("is_" + kind).getAsBoolean()) continue;
            JsonArray items = new JsonArray();
            for (int i = 0; i < config.get("slots").getAsInt(); i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("width", String.valueOf(config.has("width") ? config.get("width").getAsInt() : 720));
                slot.addProperty("height", String.valueOf(config.has("height") ? config.get("height").getAsInt() : 1280));
                if (kind.equals("video")) {
                    slot.addProperty("length", String.valueOf(config.get("slot_duration").getAsInt() / 1000f));
                    JsonObject filter = new JsonObject();
                    filter.addProperty("speed", 1f);
                    slot.add("filter_item", filter);
                }
                items.add(slot);
            }
            JsonObject group = new JsonObject();
            group.add("items", items);
            assets.add(kind + "_group", group);
        }
        item.addProperty("assets", assets.toString());
        item.addProperty("usage", t.get("usage").getAsLong() + downloadCount(id));
        item.addProperty("url", base + "media/cover-" + id + ".png");
        item.addProperty("video_url", base + "media/" + t.get("video").getAsString());
        item.addProperty("original_video_url", base + "media/" + t.get("video").getAsString());
        item.addProperty("zip", base + "zip/" + id + ".zip");
        item.addProperty("zip_size", zips.get(id).length);
        return item;
    }

    private boolean matches(JsonObject t, String text) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return false;
        String category = "";
        for (JsonElement c : catalog.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("id").equals(t.get("category_id")))
                category = c.getAsJsonObject().get("title").getAsString();
        return (t.get("title").getAsString() + "\n" + t.get("owner_name").getAsString() + "\n" + category)
                .toLowerCase(Locale.ROOT).contains(q);
    }

    /** Page n (from 1) of PAGE_SIZE entries; empty past the last page. */
    private static JsonArray page(JsonArray all, JsonObject request) {
        int page = request.has("page") ? request.get("page").getAsInt() : 1;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++)
            out.add(all.get(i));
        return out;
    }

    private JsonObject template(String id) {
        for (JsonElement e : catalog.getAsJsonArray("templates"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject folderConfig(JsonObject t) {
        try {
            Path config = dataDir.resolve("templates").resolve(t.get("folder").getAsString()).resolve("config.json");
            return JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    /** The zip holds file/: the files of the template's folder, its cover (cover.png) and preview (preview.mp4). */
    private byte[] buildZip(JsonObject t, char[] password) throws IOException {
        Map<String, Path> entries = new java.util.TreeMap<>();
        try (var files = Files.list(dataDir.resolve("templates").resolve(t.get("folder").getAsString()))) {
            files.forEach(f -> entries.put(f.getFileName().toString(), f));
        }
        entries.put("cover.png", dataDir.resolve("media/cover-" + t.get("id").getAsString() + ".png"));
        entries.put("preview.mp4", dataDir.resolve("media/" + t.get("video").getAsString()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, password)) {
            for (Map.Entry<String, Path> e : entries.entrySet()) {
                ZipParameters p = new ZipParameters();
                p.setFileNameInZip("file/" + e.getKey());
                p.setEncryptFiles(true);
                p.setEncryptionMethod(EncryptionMethod.AES);
                p.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                zip.putNextEntry(p);
                zip.write(Files.readAllBytes(e.getValue()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- the media files of the data folder, made once and committed

    /** Writes media/: a solid-colour icon per category, a cover per template, and each preview video named. */
    static void generateMedia(Path dataDir) throws IOException {
        JsonObject catalog = JsonParser.parseString(Files.readString(dataDir.resolve("catalog.json"))).getAsJsonObject();
        Path media = Files.createDirectories(dataDir.resolve("media"));
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            png(media.resolve("cat-" + c.get("id").getAsString() + ".png"), Color.decode(c.get("color").getAsString()), 96, 96);
        }
        Map<String, int[]> videos = new java.util.TreeMap<>();
        for (JsonElement e : catalog.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            int w = t.get("width").getAsInt() / 4, h = t.get("height").getAsInt() / 4;
            png(media.resolve("cover-" + t.get("id").getAsString() + ".png"), Color.decode(t.get("background_color").getAsString()), w, h);
            // whole macroblocks (16 px), about an eighth of the template's size
            int vh = h / 2 / 16 * 16, vw = Math.round(vh * w / (float) h / 16) * 16;
            videos.put(t.get("video").getAsString(), new int[]{vw, vh});
        }
        for (Map.Entry<String, int[]> v : videos.entrySet()) mp4(media.resolve(v.getKey()).toFile(), v.getValue()[0], v.getValue()[1]);
    }

    private static void png(Path file, Color color, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, color.getRGB());
        ImageIO.write(image, "png", file.toFile());
    }

    /** Two seconds at 5 fps; the colour walks around the hue circle, so every frame differs. */
    private static void mp4(File file, int w, int h) throws IOException {
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 5);
        for (int i = 0; i < 10; i++) {
            Color color = Color.getHSBColor(i / 10f, 0.7f, 0.9f);
            Picture picture = Picture.create(w, h, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int p = 0; p < w * h; p++) {
                rgb[3 * p] = (byte) (color.getRed() - 128);
                rgb[3 * p + 1] = (byte) (color.getGreen() - 128);
                rgb[3 * p + 2] = (byte) (color.getBlue() - 128);
            }
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 0 && args[0].equals("--generate")) {
            generateMedia(Paths.get(args.length > 1 ? args[1] : DATA));
            return;
        }
        TemplateServer server = start(Paths.get(args.length > 0 ? args[0] : SETTINGS),
                Paths.get(args.length > 1 ? args[1] : DATA), -1);
        System.out.println("Template server stand-in at " + server.url());
    }
}
