// Stand-in for the app's servers (stubs/server): the in-memory store, seeded from stubs/server/data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State lives for the server's lifetime. Handlers run under this object's lock (Routes.dispatch).
 * Areas keep their own collections here or in their class, seeded with read(file, type).
 */
public class Store {
    /** A registered account. pwd never leaves the server: replies use view(). */
    public static class User {
        public String uid, mobile, pwd, nick, username, stu_age, stu_sex, stu_grade, deviceid;
        public long created;

        /** The fields the app's model.UserInfo reads (uid, mobile, nick, username) plus the profile. */
        public Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", uid);
            m.put("mobile", mobile);
            m.put("nick", nick);
            m.put("username", username);
            m.put("stu_age", stu_age);
            m.put("stu_sex", stu_sex);
            m.put("stu_grade", stu_grade);
            m.put("created", created);
            return m;
        }
    }

    public final File dataDir;
    public final JsonObject config;
    /** uid -> user. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** phone -> the last code sent to it. */
    public final Map<String, String> codes = new HashMap<>();

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        config = read("config.json", JsonObject.class);
        List<User> seed = read("users.json", new TypeToken<List<User>>() {}.getType());
        for (User u : seed) users.put(u.uid, u);
    }

    /** Parses data/<name> with gson. */
    public <T> T read(String name, Type type) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return Reply.GSON.fromJson(r, type);
        }
    }

    public String conf(String key) {
        JsonElement e = config.get(key);
        return e == null ? null : e.getAsString();
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public String newUid() {
        long max = 1000;
        for (String id : users.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }
}
