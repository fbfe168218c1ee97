// Stand-in for the app's servers (stubs/server): one parsed HTTP request (proxy or origin form).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    /** A file part of a multipart/form-data body. */
    public static class Upload {
        public String filename, contentType;
        public byte[] bytes;
    }

    public String method, target, host, path = "/";
    public final Map<String, String> headers = new HashMap<>();
    /** Query and form fields; for a repeated key the last value wins (request params follow the common ones). */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public byte[] body = new byte[0];

    public String param(String key) {
        return params.get(key);
    }

    /** The field's value; a missing or empty field is an error reply. */
    public String need(String key) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(102, "缺少参数 " + key + " (missing " + key + ")");
        return v.trim();
    }

    /** Route key: the path without its leading slash, lower case. */
    public String route() {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.toLowerCase();
    }

    /** Reads one request; null at end of stream. */
    static Req read(InputStream in) throws IOException {
        String line = line(in);
        while (line != null && line.isEmpty()) line = line(in);
        if (line == null) return null;
        String[] parts = line.split(" ");
        if (parts.length < 2) throw new IOException("bad request line: " + line);
        Req q = new Req();
        q.method = parts[0].toUpperCase();
        q.target = parts[1];
        for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
            int c = h.indexOf(':');
            if (c > 0) q.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
        }
        String t = q.target;
        if (q.method.equals("CONNECT")) {
            q.host = t.contains(":") ? t.substring(0, t.lastIndexOf(':')) : t;
            return q;
        }
        int scheme = t.indexOf("://");
        if (scheme > 0) {
            String rest = t.substring(scheme + 3);
            int slash = rest.indexOf('/');
            q.host = slash < 0 ? rest : rest.substring(0, slash);
            t = slash < 0 ? "/" : rest.substring(slash);
        } else {
            q.host = q.headers.get("host");
        }
        if (q.host != null && q.host.contains(":")) q.host = q.host.substring(0, q.host.indexOf(':'));
        int qm = t.indexOf('?');
        q.path = decode(qm < 0 ? t : t.substring(0, qm), false);
        if (qm >= 0) form(q.params, t.substring(qm + 1));
        return q;
    }

    /** Reads the body (Content-Length or chunked) and its fields. */
    void readBody(InputStream in, java.io.OutputStream out) throws IOException {
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (;;) {
                String size = line(in);
                if (size == null) break;
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) { String tr = line(in); if (tr == null || tr.isEmpty()) break; }
                    break;
                }
                copy(in, b, n);
                line(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length").trim()));
        }
        body = b.toByteArray();
        String type = headers.getOrDefault("content-type", "").toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(headers.get("content-type"));
        }
    }

    private void multipart(String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new ApiError(102, "multipart boundary missing");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null, filename = null, ctype = null;
            for (String h : head.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(h, "name");
                    filename = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = h.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.contentType = ctype;
                    u.bytes = content;
                    files.put(name, u);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void form(Map<String, String> into, String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) throw new IOException("body ended early");
            out.write(buf, 0, r);
            n -= r;
        }
    }

    /** One CRLF- or LF-terminated line (UTF-8); null at end of stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        String s = new String(b.toByteArray(), StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }
}
