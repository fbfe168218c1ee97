// Stand-in for the app's servers (stubs/server): the path -> handler registry, the common-params check, dispatch.
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Each area registers its paths here (AccountApi.register, ...). Paths are matched without host and
 * leading slash, case-insensitively ("UserCheck/x" and "userCheck/x" are one route). A path that
 * dispatches on its second_action field (the *.php endpoints) registers one handler per action.
 */
public class Routes {
    /** Returns the reply's data (wrapped as {status:0,msg,data}), or a whole Reply. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Entry {
        final Handler handler;
        final boolean signed;

        Entry(Handler handler, boolean signed) {
            this.handler = handler;
            this.signed = signed;
        }
    }

    private final Map<String, Entry> map = new HashMap<>();
    private final Store store;

    Routes(Store store) {
        this.store = store;
    }

    /** A current-generation endpoint: the request must carry the common params with a valid sign. */
    public void api(String path, Handler h) {
        map.put(path.toLowerCase(), new Entry(h, true));
    }

    /** As api(path, h), for the request whose second_action field is the given action. */
    public void api(String path, String secondAction, Handler h) {
        map.put(path.toLowerCase() + "#" + secondAction.toLowerCase(), new Entry(h, true));
    }

    /** An endpoint without the common params (older generation, plain GETs). */
    public void raw(String path, Handler h) {
        map.put(path.toLowerCase(), new Entry(h, false));
    }

    Reply dispatch(Req q) {
        String key = q.route();
        Entry e = null;
        String action = q.param("second_action");
        if (action != null) e = map.get(key + "#" + action.toLowerCase());
        if (e == null) e = map.get(key);
        if (e == null) {
            boolean phpActions = false;
            for (String k : map.keySet()) phpActions |= k.startsWith(key + "#");
            if (phpActions) return Reply.error(10006, "未知操作 second_action=" + action);
            if (q.method.equals("GET") || q.method.equals("HEAD")) return StaticFiles.serve(store, q);
            Reply r = Reply.error(404, "接口不存在 (no route for " + q.path + ")");
            return new Reply(404, r.type, r.body);
        }
        try {
            if (e.signed) checkSign(q);
            Object r;
            synchronized (store) {
                r = e.handler.handle(q);
            }
            return r instanceof Reply ? (Reply) r : Reply.ok(r);
        } catch (ApiError x) {
            return Reply.error(x.status, x.getMessage());
        } catch (Exception x) {
            x.printStackTrace();
            return Reply.error(999, "服务器错误 (server error): " + x);
        }
    }

    /**
     * CommonParams sends t and sign = md5(appId + t + salt); send/code replaces them with t=code and
     * sign = md5(md5("code" + phone + timestamp) + codeSalt) (RequestCodeParams).
     */
    void checkSign(Req q) {
        String sign = q.param("sign"), t = q.param("t");
        if (sign == null || sign.isEmpty() || t == null || t.isEmpty()) throw new ApiError(10001, "签名错误 (missing sign)");
        String want = t.equals("code")
                ? md5(md5("code" + q.need("phone") + q.need("timestamp")) + store.conf("codeSalt"))
                : md5(store.conf("appId") + t + store.conf("signSalt"));
        if (!want.equalsIgnoreCase(sign)) throw new ApiError(10001, "签名错误 (wrong sign)");
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
