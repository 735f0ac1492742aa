// Replacement server for Google Drive's v3 REST API, for the served Drive client
// (google-api-services-drive), whose root URL the setting R.string.drive_root_url points here. It
// serves, in memory and on localhost only, the app-data space (appDataFolder): files list (spaces,
// q, fields, orderBy), create (metadata only, multipart, media or resumable upload), get (metadata,
// or the content with alt=media, also under /download/) and delete. Every request needs a bearer
// token (the sign-in stand-in's credential sends one). Start it from a test with
// DriveServer.start(port) and stop(); from the command line with
// `java -cp lorrafen-app/target/classes stubservers.DriveServer 18082`.
package stubservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    public static final int DEFAULT_PORT = 18082;
    private static final String APP_DATA = "appDataFolder";
    private static final List<String> DEFAULT_FIELDS = Arrays.asList("kind", "id", "name", "mimeType");
    private static final List<String> ALL_FIELDS =
            Arrays.asList("kind", "id", "name", "mimeType", "parents", "size", "createdTime", "modifiedTime");

    /** One stored file. */
    private static final class DriveFile {
        String id;
        String name;
        String mimeType;
        List<String> parents;
        long createdTime;
        long modifiedTime;
        byte[] content = new byte[0];
    }

    /** A resumable upload between its start and its last byte. */
    private static final class Upload {
        Map<String, Object> metadata;
        String mimeType;
        String fields;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    private final HttpServer server;
    private final Map<String, DriveFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final AtomicLong clock = new AtomicLong();

    private DriveServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on localhost; port 0 takes a free port (see port()). */
    public static DriveServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        DriveServer drive = new DriveServer(http);
        http.createContext("/", drive::handle);
        http.start();
        return drive;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root URL for the Drive client, ending in "/". */
    public String rootUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        DriveServer drive = start(port);
        System.out.println("Drive replacement server at " + drive.rootUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted here and never checked against an account or
            // scope, unlike real Drive, which validates the OAuth token and answers 401 for one it
            // does not know.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                error(exchange, 401, "Request is missing required authentication credential.");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI());
            String method = exchange.getRequestMethod();
            synchronized (this) {
                if (path.equals("/drive/v3/files") && method.equals("GET")) {
                    list(exchange, query);
                } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                    create(exchange, query, metadata(body(exchange)), null, new byte[0]);
                } else if (path.equals("/upload/drive/v3/files")) {
                    upload(exchange, query, method);
                } else if (path.matches("/(download/)?drive/v3/files/[^/]+")) {
                    // The client fetches content (alt=media) under the /download/ prefix.
                    String id = path.substring(path.lastIndexOf('/') + 1);
                    DriveFile file = files.get(id);
                    if (file == null) {
                        error(exchange, 404, "File not found: " + id + ".");
                    } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                        send(exchange, 200, file.mimeType, file.content);
                    } else if (method.equals("GET")) {
                        json(exchange, 200, fileJson(file, fields(query.get("fields"), false)));
                    } else if (method.equals("DELETE")) {
                        files.remove(id);
                        send(exchange, 204, null, null);
                    } else {
                        // Files.update (PATCH) is not served here, unlike real Drive, so a file's
                        // metadata and content stay as created and its modifiedTime always equals
                        // its createdTime.
                        error(exchange, 405, "Method not served: " + method);
                    }
                } else {
                    error(exchange, 404, "Not found: " + method + " " + path);
                }
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "Invalid Value: " + e.getMessage());
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<DriveFile> found = new ArrayList<>();
        String spaces = query.getOrDefault("spaces", "drive");
        // Only the app-data space is served; the user's own Drive space is empty here.
        if (Arrays.asList(spaces.split(",")).contains(APP_DATA)) {
            List<String[]> clauses = clauses(query.get("q"));
            for (DriveFile file : files.values()) {
                if (matches(file, clauses)) found.add(file);
            }
        }
        String orderBy = query.get("orderBy");
        if (orderBy != null && !orderBy.isBlank()) found.sort(order(orderBy));
        String fields = query.get("fields");
        List<String> fileFields = DEFAULT_FIELDS;
        if (fields != null) {
            Matcher m = Pattern.compile("files\\(([^)]*)\\)").matcher(fields);
            fileFields = m.find() ? fields(m.group(1), false) : fields(fields, true);
        }
        List<Object> out = new ArrayList<>();
        for (DriveFile file : found) out.add(fileJson(file, fileFields));
        Map<String, Object> result = new LinkedHashMap<>();
        if (fields == null || fields.contains("kind")) result.put("kind", "drive#fileList");
        if (fields == null) result.put("incompleteSearch", false);
        // There is no paging here: every match comes in one response without a nextPageToken, and
        // pageSize is ignored, whereas real Drive cuts a list at pageSize and hands out a
        // nextPageToken for the rest.
        result.put("files", out);
        json(exchange, 200, result);
    }

    /** Clauses of q joined by "and": name = / != / contains, 'x' in parents, mimeType =, trashed =. */
    private static List<String[]> clauses(String q) {
        List<String[]> clauses = new ArrayList<>();
        if (q == null || q.isBlank()) return clauses;
        Pattern clause = Pattern.compile(
                "\\s*(?:(name|mimeType|trashed)\\s*(=|!=|contains)\\s*('(?:[^'\\\\]|\\\\.)*'|true|false)|('(?:[^'\\\\]|\\\\.)*')\\s+in\\s+parents)\\s*");
        for (String part : q.split("(?i)\\s+and\\s+")) {
            Matcher m = clause.matcher(part);
            // Only the clause forms listed above, joined by and, are understood; or, not,
            // parentheses and other terms such as modifiedTime give 400 here, though real Drive
            // accepts them.
            if (!m.matches()) throw new IllegalArgumentException("q: " + part);
            if (m.group(4) != null) clauses.add(new String[] {"parents", "in", unquote(m.group(4))});
            else clauses.add(new String[] {m.group(1), m.group(2), unquote(m.group(3))});
        }
        return clauses;
    }

    private static String unquote(String s) {
        return s.startsWith("'") ? s.substring(1, s.length() - 1).replaceAll("\\\\(.)", "$1") : s;
    }

    private static boolean matches(DriveFile file, List<String[]> clauses) {
        for (String[] c : clauses) {
            boolean ok;
            switch (c[0]) {
                case "parents": ok = file.parents.contains(c[2]); break;
                // No file is ever trashed in this stub, since delete removes it at once, so
                // trashed = false matches every file and trashed = true none; real Drive keeps
                // trashed files that such a query can find.
                case "trashed": ok = c[2].equals("false") == c[1].equals("="); break;
                default: {
                    String value = c[0].equals("name") ? file.name : file.mimeType;
                    if (c[1].equals("contains")) ok = value.contains(c[2]);
                    else ok = value.equals(c[2]) == c[1].equals("=");
                }
            }
            if (!ok) return false;
        }
        return true;
    }

    private static Comparator<DriveFile> order(String orderBy) {
        Comparator<DriveFile> result = null;
        for (String key : orderBy.split(",")) {
            String[] parts = key.trim().split("\\s+");
            Comparator<DriveFile> c;
            switch (parts[0]) {
                case "createdTime": c = Comparator.comparingLong(f -> f.createdTime); break;
                case "modifiedTime": c = Comparator.comparingLong(f -> f.modifiedTime); break;
                case "name": c = Comparator.comparing(f -> f.name); break;
                // The folder key is skipped because no folders exist here; real Drive sorts
                // folders ahead of files for it.
                case "folder": continue;
                default: throw new IllegalArgumentException("orderBy: " + parts[0]);
            }
            if (parts.length > 1 && parts[1].equalsIgnoreCase("desc")) c = c.reversed();
            result = result == null ? c : result.thenComparing(c);
        }
        return result == null ? (a, b) -> 0 : result;
    }

    private void upload(HttpExchange exchange, Map<String, String> query, String method) throws IOException {
        String type = query.getOrDefault("uploadType", "media");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type.equals("multipart") && method.equals("POST")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            if (!m.find()) throw new IllegalArgumentException("multipart without a boundary");
            List<byte[][]> parts = multipart(body(exchange), m.group(1));
            if (parts.size() != 2) throw new IllegalArgumentException("multipart needs 2 parts, got " + parts.size());
            String mediaType = header(parts.get(1)[0], "Content-Type");
            create(exchange, query, metadata(parts.get(0)[1]), mediaType, parts.get(1)[1]);
        } else if (type.equals("media") && method.equals("POST")) {
            create(exchange, query, new LinkedHashMap<>(), contentType, body(exchange));
        } else if (type.equals("resumable") && method.equals("POST")) {
            Upload upload = new Upload();
            upload.metadata = metadata(body(exchange));
            upload.mimeType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
            upload.fields = query.get("fields");
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, upload);
            exchange.getResponseHeaders().set("Location",
                    rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null, null);
        } else if (type.equals("resumable") && method.equals("PUT")) {
            Upload upload = uploads.get(query.get("upload_id"));
            if (upload == null) {
                error(exchange, 404, "No such upload");
                return;
            }
            byte[] chunk = body(exchange);
            upload.received.write(chunk);
            // Content-Range: bytes first-last/total, or bytes */total, with * for a total not yet known.
            String range = exchange.getRequestHeaders().getFirst("Content-Range");
            Matcher m = Pattern.compile("bytes\\s+(?:\\d+-\\d+|\\*)/(\\d+|\\*)").matcher(range == null ? "" : range);
            String total = m.find() ? m.group(1) : String.valueOf(upload.received.size());
            if (!total.equals("*") && Long.parseLong(total) == upload.received.size()) {
                uploads.remove(query.get("upload_id"));
                query.put("fields", upload.fields);
                create(exchange, query, upload.metadata, upload.mimeType, upload.received.toByteArray());
            } else {
                if (upload.received.size() > 0) {
                    exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.received.size() - 1));
                }
                send(exchange, 308, null, null);
            }
        } else {
            error(exchange, 400, "uploadType " + type + " with " + method + " is not served");
        }
    }

    @SuppressWarnings("unchecked")
    private void create(HttpExchange exchange, Map<String, String> query, Map<String, Object> metadata,
                        String mediaType, byte[] content) throws IOException {
        Object parents = metadata.get("parents");
        // Unlike real Drive, which puts a file without parents in the root of the user's own
        // Drive, this stub refuses with 403 any file whose parents lack appDataFolder.
        if (!(parents instanceof List) || !((List<Object>) parents).contains(APP_DATA)) {
            error(exchange, 403, "Only files in appDataFolder are served here.");
            return;
        }
        DriveFile file = new DriveFile();
        file.id = UUID.randomUUID().toString().replace("-", "");
        file.name = metadata.get("name") instanceof String ? (String) metadata.get("name") : "Untitled";
        Object mime = metadata.get("mimeType");
        file.mimeType = mime instanceof String ? (String) mime
                : mediaType != null ? mediaType.split(";")[0].trim() : "application/octet-stream";
        file.parents = new ArrayList<>();
        for (Object p : (List<Object>) parents) file.parents.add(String.valueOf(p));
        // Strictly increasing times keep createdTime ordering stable within one millisecond.
        file.createdTime = clock.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        file.modifiedTime = file.createdTime;
        file.content = content;
        files.put(file.id, file);
        json(exchange, 200, fileJson(file, fields(query.get("fields"), false)));
    }

    private static List<String> fields(String fields, boolean topLevel) {
        if (fields == null || fields.isBlank()) return DEFAULT_FIELDS;
        if (fields.trim().equals("*")) return ALL_FIELDS;
        List<String> out = new ArrayList<>();
        for (String f : fields.split(",")) {
            String name = f.trim();
            if (!name.isEmpty() && !(topLevel && name.equals("kind"))) out.add(name);
        }
        return out;
    }

    private static Map<String, Object> fileJson(DriveFile file, List<String> fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            switch (f) {
                case "kind": out.put("kind", "drive#file"); break;
                case "id": out.put("id", file.id); break;
                case "name": out.put("name", file.name); break;
                case "mimeType": out.put("mimeType", file.mimeType); break;
                case "parents": out.put("parents", file.parents); break;
                // Drive writes int64 values as JSON strings.
                case "size": out.put("size", String.valueOf(file.content.length)); break;
                case "createdTime": out.put("createdTime", rfc3339(file.createdTime)); break;
                case "modifiedTime": out.put("modifiedTime", rfc3339(file.modifiedTime)); break;
                default: throw new IllegalArgumentException("fields: " + f);
            }
        }
        return out;
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> metadata(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        Object parsed = Json.parse(text);
        if (!(parsed instanceof Map)) throw new IllegalArgumentException("metadata is not an object");
        return (Map<String, Object>) parsed;
    }

    /** The parts of a multipart body, each as {header bytes, content bytes}. */
    private static List<byte[][]> multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(body, start);
            int end = indexOf(body, delimiter, start);
            if (end < 0) throw new IllegalArgumentException("multipart without its closing boundary");
            int contentEnd = end;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') contentEnd -= 2;
            else if (contentEnd >= 1 && body[contentEnd - 1] == '\n') contentEnd -= 1;
            byte[] part = Arrays.copyOfRange(body, start, contentEnd);
            int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            int skip = 4;
            if (split < 0) { split = indexOf(part, "\n\n".getBytes(StandardCharsets.ISO_8859_1), 0); skip = 2; }
            if (split < 0) throw new IllegalArgumentException("multipart part without headers");
            parts.add(new byte[][] {Arrays.copyOfRange(part, 0, split), Arrays.copyOfRange(part, split + skip, part.length)});
            at = end;
        }
        return parts;
    }

    private static int skipLine(byte[] b, int from) {
        while (from < b.length && b[from] != '\n') from++;
        return from + 1;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String header(byte[] headers, String name) {
        for (String line : new String(headers, StandardCharsets.ISO_8859_1).split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> out = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The request body, unzipped when the client sent it gzip-encoded (as the Drive client does). */
    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("domain", "global");
        detail.put("reason", code == 401 ? "required" : code == 404 ? "notFound" : code == 403 ? "forbidden" : "invalid");
        detail.put("message", message);
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("message", message);
        err.put("errors", Collections.singletonList(detail));
        json(exchange, code, Collections.singletonMap("error", err));
    }

    private static void json(HttpExchange exchange, int code, Object value) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || body.length == 0;
        exchange.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
