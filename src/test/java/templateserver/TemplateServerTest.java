package templateserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.lingala.zip4j.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TemplateServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private TemplateServer server;
    private JsonObject settings;

    @Before
    public void startServer() throws Exception {
        settings = JsonParser.parseString(Files.readString(Paths.get(TemplateServer.SETTINGS))).getAsJsonObject();
        server = TemplateServer.start(Paths.get(TemplateServer.SETTINGS), Paths.get(TemplateServer.DATA), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Encrypts as the app's Encryptor does, posts, and decrypts the answer. */
    private JsonObject post(String endpoint, String... params) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("app_ver", "1");
        request.addProperty("app_pkg", "com.example.video.status.maker");
        request.addProperty("is_login", "0");
        for (int i = 0; i < params.length; i += 2) request.addProperty(params[i], params[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/v1/" + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE).doFinal(request.toString().getBytes(StandardCharsets.UTF_8))));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(in.readAllBytes()));
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private Cipher cipher(int mode) throws Exception {
        JsonObject session = settings.getAsJsonObject("session");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(session.get("encryption_key").getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(session.get("encryption_iv").getAsString().getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    private static List<String> ids(JsonArray items) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : items) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void categoriesAndASearchedTemplateListArePagedAndTheirUrlsServe() throws Exception {
        JsonObject categories = post("category_list", "type", "CATEGORY", "page", "1");
        assertEquals(1, categories.get("code").getAsInt());
        JsonArray list = categories.getAsJsonArray("response_data");
        assertEquals(4, list.size());
        assertEquals("Birthday", list.get(1).getAsJsonObject().get("name").getAsString());
        byte[] icon = get(list.get(1).getAsJsonObject().get("icon_url").getAsString());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(icon, 4));

        // "birthday" matches the Birthday category's templates; a page past the last is empty
        JsonObject page1 = post("template_list", "type", "SEARCH", "search_text", "birthday", "page", "1");
        assertEquals(List.of("201", "202", "203", "204"), ids(page1.getAsJsonArray("response_data")));
        assertEquals(0, post("template_list", "type", "SEARCH", "search_text", "birthday", "page", "2")
                .getAsJsonArray("response_data").size());
        assertEquals(5, post("template_list", "type", "ALL", "page", "2").getAsJsonArray("response_data").size());

        // the zip is as long as zip_size says and opens with the app's zip password into file/
        JsonObject item = page1.getAsJsonArray("response_data").get(0).getAsJsonObject();
        byte[] zip = get(item.get("zip").getAsString());
        assertEquals(item.get("zip_size").getAsLong(), zip.length);
        File zipFile = tmp.newFile("201.zip");
        Files.write(zipFile.toPath(), zip);
        ZipFile archive = new ZipFile(zipFile, settings.getAsJsonObject("app_config").get("zip_password").getAsString().toCharArray());
        archive.extractAll(tmp.getRoot() + "/201");
        assertTrue(new File(tmp.getRoot(), "201/file/config.json").isFile());
        assertTrue(new File(tmp.getRoot(), "201/file/preview.mp4").length() > 0);
    }

    @Test
    public void viewsDownloadsAndReportsAreKeptForKnownTemplatesOnly() throws Exception {
        post("temp_view", "temp_id", "101");
        post("temp_view", "temp_id", "101");
        post("temp_download", "temp_id", "101");
        assertEquals(0, post("temp_view", "temp_id", "0").get("code").getAsInt());
        assertEquals(2, server.viewCount("101"));
        assertEquals(1, server.downloadCount("101"));
        assertEquals(0, server.viewCount("0"));
        // a download counts as a usage in the lists
        JsonObject first = post("template_list", "type", "CATEGORY", "cid", "1", "page", "1")
                .getAsJsonArray("response_data").get(0).getAsJsonObject();
        assertEquals(15201, first.get("usage").getAsLong());

        assertEquals(1, post("report_video", "video_id", "102", "report_type", "Spam", "report_text", "copy",
                "device_info", "robolectric", "id", "me@example.com").get("code").getAsInt());
        assertEquals(1, server.reports().size());
        assertEquals("Spam", server.reports().get(0).get("report_type").getAsString());
        assertEquals("102", server.reports().get(0).get("video_id").getAsString());
    }
}
