/*
 * Stand-in for the Qiniu upload SDK's UploadManager: Qiniu's upload servers can't be reached here,
 * so syncPut posts the file to the backend replacement's "upload" endpoint instead (multipart
 * fields token, key, file; base URL from the JVM system property "api.base.url"), which keeps it
 * under the key and serves it back from the URL index/ossToken gave. A refused token comes back as
 * the server's message ("expired token"); without api.base.url the upload fails.
 */
package com.qiniu.android.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiniu.android.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;

public final class UploadManager {
    public final Configuration configuration;

    public UploadManager() {
        this(null);
    }

    public UploadManager(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Unlike the Qiniu SDK, this stub calls the progress handler only once, with 1.0 after a
     * success, not step by step during the upload. It ignores the options' mimeType and checkCrc,
     * so the file part is always sent as application/octet-stream with no crc32 field. It also
     * never uses the configuration's recorder, so a large file is never sent in resumable blocks.
     */
    public ResponseInfo syncPut(String filePath, String key, String token, UploadOptions options) {
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            return new ResponseInfo(-2, "cancelled by user", key);
        }
        String base = System.getProperty("api.base.url");
        if (base == null || base.isEmpty()) return new ResponseInfo(-1, "no upload host", key);
        try {
            byte[] data = Files.readAllBytes(Paths.get(filePath));
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            field(out, boundary, "token", token == null ? "" : token);
            field(out, boundary, "key", key);
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> e : options.params.entrySet()) field(out, boundary, e.getKey(), e.getValue());
            }
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"file\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n");
            out.write(data);
            out.writeBytes("\r\n--" + boundary + "--\r\n");

            HttpURLConnection conn = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "upload").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.getOutputStream().write(body.toByteArray());
            int status = conn.getResponseCode();
            InputStream in = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            String reply = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            conn.disconnect();
            String error = null;
            try {
                JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
                if (status / 100 != 2 || !"0".equals(json.get("code").getAsString())) error = json.get("msg").getAsString();
            } catch (RuntimeException e) {
                if (status / 100 != 2) error = "HTTP " + status;
            }
            if (error == null && options != null && options.progressHandler != null) options.progressHandler.progress(key, 1.0);
            return new ResponseInfo(status, error, key);
        } catch (IOException e) {
            return new ResponseInfo(-1, e.toString(), key);
        }
    }

    private static void field(DataOutputStream out, String boundary, String name, String value) throws IOException {
        out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        out.write(value.getBytes(StandardCharsets.UTF_8));
        out.writeBytes("\r\n");
    }
}
