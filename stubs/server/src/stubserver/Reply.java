// Stand-in for the app's servers (stubs/server): one HTTP reply (JSON envelope, file or text).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** The one success value used (the client accepts 0, 100 and 1000). */
    public static final int OK = 0;

    public final int code;
    public final String type;
    public final byte[] body;

    public Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** Current-generation envelope {"status","msg","data"}. */
    public static Reply json(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object data) {
        return json(OK, "ok", data);
    }

    public static Reply error(int status, String msg) {
        return json(status, msg, null);
    }

    public static Reply text(int code, String text) {
        return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void write(OutputStream out, boolean head) throws IOException {
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : code == 405 ? "Method Not Allowed" : "Error";
        String h = "HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(h.getBytes(StandardCharsets.US_ASCII));
        if (!head) out.write(body);
        out.flush();
    }
}
