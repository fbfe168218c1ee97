// Stand-in for the app's servers (stubs/server): reading and listening (api/detail, api/lists, api/downloadlist, api/search, dict/desc).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shares HomeApi's seeds: articles.json (model.ContentInfo; an article's cid is its book),
 * books.json (cid, name, par = child category), categories.json; dict.json is the dictionary
 * (model.WordDetailInfo). The audio and lyric files are data/static (StaticFiles).
 */
final class ReadApi {
    static final int PAGE = 10;
    private final JsonArray articles, books, categories;
    private final Map<String, JsonObject> dict = new HashMap<>();
    /** article id -> times its detail was requested. */
    private final Map<Long, Integer> views = new HashMap<>();

    private ReadApi(Store s) throws IOException {
        articles = s.read("articles.json", JsonArray.class);
        books = s.read("books.json", JsonArray.class);
        categories = s.read("categories.json", JsonArray.class);
        for (JsonElement e : s.<JsonArray>read("dict.json", JsonArray.class)) {
            dict.put(e.getAsJsonObject().get("word").getAsString(), e.getAsJsonObject());
        }
    }

    static void register(Routes r, Store s) throws IOException {
        ReadApi a = new ReadApi(s);
        r.api("api/detail", a::detail);
        r.api("api/lists", a::lists);
        r.api("api/downloadlist", a::downloadList);
        r.api("api/search", a::search);
        r.api("dict/desc", a::word);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long number(Req q, String key) {
        try {
            return Long.parseLong(q.need(key));
        } catch (NumberFormatException e) {
            throw new ApiError(102, key + "错误 (" + key + " must be a number)");
        }
    }

    /** {id} -> the article, its onclick counting this view. */
    private Object detail(Req q) {
        long id = number(q, "id");
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsLong() == id) {
                int n = views.merge(id, 1, Integer::sum);
                JsonObject out = a.deepCopy();
                out.addProperty("onclick", String.valueOf(Long.parseLong(str(a, "onclick").isEmpty() ? "0" : str(a, "onclick")) + n));
                return out;
            }
        }
        throw new ApiError(10404, "没有数据");
    }

    /** The audio articles of a book (its cid) or of a child category (its classid), in id order. */
    private List<JsonObject> chapters(String cid) {
        boolean known = false;
        for (JsonElement b : books) known |= str(b.getAsJsonObject(), "cid").equals(cid);
        for (JsonElement c : categories) {
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child")) known |= str(ch.getAsJsonObject(), "classid").equals(cid);
        }
        if (!known) throw new ApiError(102, "书籍不存在 (no book " + cid + ")");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : articles) {
            JsonObject a = e.getAsJsonObject();
            if ((str(a, "cid").equals(cid) || str(a, "classid").equals(cid)) && a.get("type").getAsInt() == 0) out.add(a);
        }
        out.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return out;
    }

    /**
     * {cid, lastid} (BookListContentParams) -> the next PAGE chapters of the book (or child category) after lastid;
     * {classid, is_final, lastid} (BookDetailParams) -> a category's children as BookDetailTitleInfo:
     * a top category gives its child categories (is_final 0), a child category its books (is_final 1).
     */
    private Object lists(Req q) {
        if (q.param("cid") != null) {
            long last = number(q, "lastid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : chapters(q.need("cid"))) {
                if (a.get("id").getAsLong() > last && out.size() < PAGE) out.add(a);
            }
            return out;
        }
        String classid = q.need("classid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            for (JsonElement ch : cat.getAsJsonArray("child")) {
                JsonObject child = ch.getAsJsonObject();
                if (str(cat, "classid").equals(classid)) {
                    out.add(title(str(child, "classid"), str(child, "classname"), "", str(cat, "pic"), 0));
                } else if (str(child, "classid").equals(classid)) {
                    for (JsonElement b : books) {
                        JsonObject book = b.getAsJsonObject();
                        if (str(book, "par").equals(classid)) {
                            out.add(title(str(book, "cid"), str(book, "name"), str(book, "intro"), str(book, "pic"), 1));
                        }
                    }
                }
            }
        }
        if (out.isEmpty()) throw new ApiError(102, "分类不存在 (no category " + classid + ")");
        return out;
    }

    private static Map<String, Object> title(String classid, String classname, String intro, String pic, int isFinal) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("classid", classid);
        m.put("classname", classname);
        m.put("intro", intro);
        m.put("pic", pic);
        m.put("is_final", isFinal);
        return m;
    }

    /** {cid, page} -> DownAllInfo {thisPage, pages: labels of all pages, content: that page's chapters}. */
    private Object downloadList(Req q) {
        List<JsonObject> all = chapters(q.need("cid"));
        long page = number(q, "page");
        int count = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        if (page < 1 || page > count) throw new ApiError(102, "页码错误 (page " + page + " of " + count + ")");
        List<String> pages = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            pages.add("第" + ((i - 1) * PAGE + 1) + "-" + Math.min(i * PAGE, all.size()) + "课");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("thisPage", page);
        m.put("pages", pages);
        m.put("content", all.subList((int) (page - 1) * PAGE, (int) Math.min(page * PAGE, all.size())));
        return m;
    }

    /** {keyword, lastid?} -> articles whose title, intro or text contains the keyword, newest first, below lastid. */
    private Object search(Req q) {
        String key = q.need("keyword").toLowerCase(Locale.ROOT);
        long last = q.param("lastid") == null ? Long.MAX_VALUE : number(q, "lastid");
        List<JsonObject> out = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            JsonObject a = articles.get(i).getAsJsonObject();
            String text = (str(a, "title") + " " + str(a, "intro") + " " + str(a, "small_text")).toLowerCase(Locale.ROOT);
            if (a.get("id").getAsLong() < last && text.contains(key)) out.add(a);
        }
        return out;
    }

    /** {word} -> the dictionary entry; a word it lacks answers no data with a message. */
    private Object word(Req q) {
        JsonObject w = dict.get(q.need("word").toLowerCase(Locale.ROOT));
        if (w == null) return Reply.json(Reply.OK, "词库里没有这个单词", null);
        return w;
    }
}
