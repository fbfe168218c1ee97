// Stand-in for the app's servers (stubs/server): point-read endpoints (grades/books, book sections, homework, page areas).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * From data/pointread.json (books with units and lessons; a lesson id is its page id, pages with their
 * read areas). preading_book.php {book_grade} -> [{book_publisher, book_list}] of that grade;
 * preading_book.php#zuoye {book_id} -> the book with book_unit; preading_book.php#add_zuoye {pic_id
 * (lesson ids, comma separated), works_type, user_id} -> works_id (kept in works); preading_pic.php
 * {pic_id} -> [the page {pic_id, pic_url, pic_width, pic_height, pic_rec}].
 */
public final class PointReadApi {
    /** Homework added: {works_id, user_id, works_type, pic_ids, time}. */
    public static final List<Map<String, Object>> works = new ArrayList<>();

    private final JsonObject data;
    private final Store store;

    private PointReadApi(JsonObject data, Store store) {
        this.data = data;
        this.store = store;
    }

    static void register(Routes r, Store s) throws IOException {
        PointReadApi a = new PointReadApi(s.read("pointread.json", JsonObject.class), s);
        r.api("preading_book.php", a::books);
        r.api("preading_book.php", "zuoye", q -> a.book(q.need("book_id")));
        r.api("preading_book.php", "add_zuoye", a::addWork);
        r.api("preading_pic.php", q -> {
            JsonObject page = a.data.getAsJsonObject("pages").getAsJsonObject(q.need("pic_id"));
            if (page == null) throw new ApiError(10404, "页面不存在 (no page " + q.param("pic_id") + ")");
            JsonArray out = new JsonArray();
            out.add(page);
            return out;
        });
    }

    /** Books of one grade, grouped by publisher in data order. */
    private Object books(Req q) {
        if (q.param("second_action") != null) throw new ApiError(10006, "未知操作 second_action=" + q.param("second_action"));
        String grade = q.need("book_grade");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            if (!grade.equals(b.get("book_grade").getAsString())) continue;
            String pub = b.get("book_publisher").getAsString();
            JsonObject g = groups.get(pub);
            if (g == null) {
                groups.put(pub, g = new JsonObject());
                g.addProperty("book_publisher", pub);
                g.add("book_list", new JsonArray());
            }
            JsonObject item = b.deepCopy();
            item.remove("book_unit");
            g.getAsJsonArray("book_list").add(item);
        }
        if (groups.isEmpty()) throw new ApiError(10404, "该年级暂无教材 (no books for grade " + grade + ")");
        return new ArrayList<>(groups.values());
    }

    private JsonObject book(String id) {
        for (JsonElement e : data.getAsJsonArray("books")) {
            if (id.equals(e.getAsJsonObject().get("book_id").getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(10404, "教材不存在 (no book " + id + ")");
    }

    private Object addWork(Req q) {
        String user = q.need("user_id");
        if (!store.users.containsKey(user)) throw new ApiError(10016, "用户id错误 (no user " + user + ")");
        List<String> ids = new ArrayList<>();
        for (String id : q.need("pic_id").split(",")) {
            if (!data.getAsJsonObject("pages").has(id.trim())) throw new ApiError(10404, "页面不存在 (no page " + id + ")");
            ids.add(id.trim());
        }
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("works_id", String.valueOf(works.size() + 1));
        w.put("user_id", user);
        w.put("works_type", q.need("works_type"));
        w.put("pic_ids", ids);
        w.put("time", System.currentTimeMillis() / 1000);
        works.add(w);
        return w.get("works_id");
    }
}
