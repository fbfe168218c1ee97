// Stand-in for the app's servers (stubs/server): app configuration endpoints (xunfeiapi.php).
package stubserver;

import java.util.Collections;

final class AppApi {
    private AppApi() {
    }

    static void register(Routes r, Store s) {
        // {xfkey} -> {xfappid}: the speech app id from config.json, for the key config.json names.
        r.api("xunfeiapi.php", q -> {
            if (!q.need("xfkey").equals(s.conf("xfkey"))) throw new ApiError(102, "xfkey错误 (unknown xfkey)");
            return Collections.singletonMap("xfappid", s.conf("xfappid"));
        });
    }
}
