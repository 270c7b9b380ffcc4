// Part of the backend stand-in (the platform's file storage is not part of this project): files put under
// /files/ (PUT or POST, as the storage SDK uploads them: the stand-in's address is the endpoint and "files"
// the bucket) are kept in memory and served back by GET; upload credentials name this store.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps uploaded bytes in one in-memory map keyed by request path, which the static accessors and
 * the handler share; credentials() hands out a fresh bucket-prefixed key whose URL a later GET is
 * served from.
 */
public final class FileStore implements HttpHandler {

    public static final String BUCKET = "files";

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The bytes stored under the path (e.g. /files/a.jpg), or null. */
    public static byte[] get(String path) {
        return files.get(path);
    }

    public static void put(String path, byte[] content) {
        files.put(path, content);
    }

    /** Upload credentials for a file: this store as the endpoint and bucket, a fresh key, the URL it will have. */
    public static JsonObject credentials(String baseUrl, String fileName) {
        // the storage SDK addresses a named host as the bucket's own domain (path = key), so the key
        // holds the bucket's path; an IP endpoint would need a Host header the app does not give
        String key = BUCKET + "/" + UUID.randomUUID() + "/" + (fileName == null || fileName.isEmpty() ? "file" : fileName);
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "stand-in");
        token.addProperty("accessKeySecret", "stand-in");
        token.addProperty("securityToken", UUID.randomUUID().toString());
        token.addProperty("endPoint", baseUrl.replace("://127.0.0.1:", "://localhost:"));
        token.addProperty("bucket", BUCKET);
        token.addProperty("key", key);
        token.addProperty("url", baseUrl + "/" + key);
        token.addProperty("cdnUrl", "");
        return token;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            // Any PUT or POST is stored without a signature check and a POST body is kept raw,
            // unlike the real storage service, which verifies request signatures and reads POST
            // uploads as multipart forms.
            if (method.equals("PUT") || method.equals("POST")) {
                files.put(path, body);
                exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            byte[] content = files.get(path);
            if (content == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = content.length - 1;
            boolean part = range != null && range.matches("bytes=\\d+-\\d*");
            if (part) {
                // a part of the file (a downloader asks bytes=0-0 first to learn the length)
                from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), content.length);
                to = range.endsWith("-") ? to : Math.min(to, Integer.parseInt(range.substring(range.indexOf('-') + 1)));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            }
            exchange.sendResponseHeaders(part ? 206 : 200, to >= from ? to - from + 1 : -1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(content, from, Math.max(0, to - from + 1));
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
