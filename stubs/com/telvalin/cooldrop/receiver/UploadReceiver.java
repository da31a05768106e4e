// Stand-in for the upload server CoolDrop sends to: a small resumable HTTP receiver on this machine.
// POST /uploads?name=N&size=S opens an upload (Location: /uploads/{id}); HEAD /uploads/{id} answers its
// Upload-Offset; PUT /uploads/{id} with Upload-Offset appends (409 on a mismatch) and, once size bytes are in,
// stores the file under the folder and answers {"storedAs":..., "sha256":...}. Parts live in <folder>/.parts,
// so an upload resumes across restarts.
package com.telvalin.cooldrop.receiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;

public final class UploadReceiver {
    public final File folder;
    public final File parts;
    public final HttpServer server;

    public UploadReceiver(int port, File folder) throws IOException {
        this.folder = folder;
        this.parts = new File(folder, ".parts");
        parts.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uploads", this::handle);
    }

    public UploadReceiver start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "received");
        new UploadReceiver(port, folder).start();
        System.out.println("UploadReceiver on http://localhost:" + port + " storing into " + folder.getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/uploads")) {
                String name = "upload";
                long size = 0;
                String query = ex.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                    if (kv[0].equals("name")) {
                        name = new File(value).getName();
                    } else if (kv[0].equals("size")) {
                        size = Long.parseLong(value);
                    }
                }
                String id = UUID.randomUUID().toString();
                Files.write(new File(parts, id + ".meta").toPath(), (size + "\n" + name).getBytes(StandardCharsets.UTF_8));
                new File(parts, id).createNewFile();
                ex.getResponseHeaders().set("Location", "/uploads/" + id);
                reply(ex, 201, id);
                return;
            }
            String id = path.startsWith("/uploads/") ? new File(path).getName() : "";
            File part = new File(parts, id);
            File meta = new File(parts, id + ".meta");
            if (id.isEmpty() || !meta.isFile()) {
                reply(ex, 404, "no such upload");
            } else if (method.equals("HEAD") || method.equals("GET")) {
                ex.getResponseHeaders().set("Upload-Offset", String.valueOf(part.length()));
                reply(ex, 200, method.equals("GET") ? String.valueOf(part.length()) : null);
            } else if (method.equals("PUT") || method.equals("PATCH")) {
                String[] info = new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8).split("\n", 2);
                long size = Long.parseLong(info[0]);
                if (Long.parseLong(ex.getRequestHeaders().getFirst("Upload-Offset")) != part.length()) {
                    ex.getResponseHeaders().set("Upload-Offset", String.valueOf(part.length()));
                    reply(ex, 409, "offset mismatch");
                    return;
                }
                try (InputStream in = ex.getRequestBody(); OutputStream out = new FileOutputStream(part, true)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                ex.getResponseHeaders().set("Upload-Offset", String.valueOf(part.length()));
                if (part.length() < size) {
                    reply(ex, 204, null);
                    return;
                }
                File stored = new File(folder, info[1]);
                for (int i = 1; stored.exists(); i++) {
                    stored = new File(folder, i + "_" + info[1]);
                }
                Files.move(part.toPath(), stored.toPath());
                meta.delete();
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest(Files.readAllBytes(stored.toPath()))) {
                    hex.append(String.format("%02x", b));
                }
                String storedAs = stored.getName().replace("\\", "\\\\").replace("\"", "\\\"");
                reply(ex, 200, "{\"storedAs\":\"" + storedAs + "\",\"sha256\":\"" + hex + "\"}");
            } else {
                reply(ex, 405, "method not allowed");
            }
        } catch (Exception e) {
            reply(ex, 400, String.valueOf(e.getMessage()));
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }
}
