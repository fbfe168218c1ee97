// Stand-in for the app's servers (stubs/server): home tab, categories, books and ads (ad, api/viewpager, api/listnews, api/games, api/recommend, api/category, api/classlist, api/class_detail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seeds: articles.json (feed items, model.ContentInfo; type 0 audio article, type 1 web link),
 * books.json (model.BookListInfo/HomeBookInfo/BookDetailInfo; par = child category, recommend = home
 * group name), categories.json (model.CategoryItemInfo with child), ads.json (by section:
 * SplashAdInfo for 1, AdInfo otherwise), games.json (model.HomeGameInfo). Picture fields are paths
 * relative to the image hosts (the app prefixes a host); mp3url/mp3lrc/imgSrc/url are absolute.
 * The feed (api/listnews, ListNewsParams) and the slider (api/viewpager, ViewPagerParams) paths are
 * not named by the app: they follow its other api/* paths and the params classes' names.
 */
final class HomeApi {
    static final int PAGE = 8;
    private final JsonArray articles, books, categories, ads, games;

    private HomeApi(Store s) throws IOException {
        articles = s.read("articles.json", JsonArray.class);
        books = s.read("books.json", JsonArray.class);
        categories = s.read("categories.json", JsonArray.class);
        ads = s.read("ads.json", JsonArray.class);
        games = s.read("games.json", JsonArray.class);
    }

    static void register(Routes r, Store s) throws IOException {
        HomeApi h = new HomeApi(s);
        r.api("ad", h::ad);
        r.api("api/viewpager", h::slides);
        r.api("api/listnews", h::news);
        r.api("api/games", h::game);
        r.api("api/recommend", h::recommend);
        r.api("api/category", q -> {
            if (!q.need("appid").equals(s.conf("appId"))) throw new ApiError(102, "appid错误 (unknown appid)");
            return h.categories;
        });
        r.api("api/classlist", h::classList);
        r.api("api/class_detail", h::classDetail);
    }

    /** {section} -> the ad of that slot, without its section field. */
    private Object ad(Req q) {
        String section = q.need("section");
        for (JsonElement e : ads) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (a.remove("section").getAsString().equals(section)) return a;
        }
        throw new ApiError(102, "广告位不存在 (no ad for section " + section + ")");
    }

    /** {adType} -> the three newest audio articles for the slider. */
    private Object slides(Req q) {
        List<JsonElement> out = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0 && out.size() < 3; i--) {
            JsonObject a = articles.get(i).getAsJsonObject();
            if (a.get("type").getAsInt() == 0) out.add(a);
        }
        return out;
    }

    /** {lastid?, adType}: newest first; a page holds the PAGE items whose id is below lastid. */
    private Object news(Req q) {
        long last = Long.MAX_VALUE;
        if (q.param("lastid") != null) {
            try {
                last = Long.parseLong(q.need("lastid"));
            } catch (NumberFormatException e) {
                throw new ApiError(102, "lastid错误 (lastid must be a number)");
            }
        }
        List<JsonElement> out = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            if (articles.get(i).getAsJsonObject().get("id").getAsLong() < last) out.add(articles.get(i));
        }
        return out;
    }

    /** -> today's game (one per day, in turn). */
    private Object game(Req q) {
        return games.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % games.size());
    }

    /** -> [{name, content: books}] in the order the groups first appear in books.json. */
    private Object recommend(Req q) {
        Map<String, List<JsonElement>> groups = new LinkedHashMap<>();
        for (JsonElement b : books) {
            JsonElement g = b.getAsJsonObject().get("recommend");
            if (g != null && !g.isJsonNull()) groups.computeIfAbsent(g.getAsString(), k -> new ArrayList<>()).add(b);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonElement>> g : groups.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", g.getKey());
            m.put("content", g.getValue());
            out.add(m);
        }
        return out;
    }

    /** {cid: a child category} -> its books. */
    private Object classList(Req q) {
        String cid = q.need("cid");
        boolean known = false;
        for (JsonElement c : categories) {
            for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("child")) {
                known |= ch.getAsJsonObject().get("classid").getAsString().equals(cid);
            }
        }
        if (!known) throw new ApiError(102, "分类不存在 (no category " + cid + ")");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement b : books) if (b.getAsJsonObject().get("par").getAsString().equals(cid)) out.add(b);
        return out;
    }

    /** {cid: a book} -> {pic, name, intro, par}. */
    private Object classDetail(Req q) {
        String cid = q.need("cid");
        for (JsonElement b : books) if (b.getAsJsonObject().get("cid").getAsString().equals(cid)) return b;
        throw new ApiError(102, "书籍不存在 (no book " + cid + ")");
    }
}
