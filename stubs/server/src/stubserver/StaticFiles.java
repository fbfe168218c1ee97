// Stand-in for the app's servers (stubs/server): GET of the files under data/static by path (any host).
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class StaticFiles {
    private StaticFiles() {
    }

    static Reply serve(Store store, Req q) {
        File root = new File(store.dataDir, "static");
        File f = new File(root, q.path);
        try {
            if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !f.isFile()) {
                return Reply.text(404, "not found: " + q.path);
            }
            return new Reply(200, type(f.getName()), Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Reply.text(404, "not found: " + q.path);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".lrc") || n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
