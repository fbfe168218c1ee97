// Stand-in for the app's servers (stubs/server): the older generation's *.php endpoints (APIClient, http.net.*Response).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Replies are bare JSON in the shape the client's response classes read: objects carry
 * ReturnCode (0 = success) and, for actions, error ("" on success, else the message); the list
 * endpoints (ListAllInfo, ContentlList, bookChapter) answer a JSON array, and an error object
 * when a required field is missing. Seed data: data/old/*.json. Pages hold PAGE items.
 */
final class OldApi {
    static final int PAGE = 10;

    static class Cls {
        String classid, classname, bclassid, islast, tbname, Showtype, titlepic;
    }

    static class Content {
        String id, classid, tbname, title, newstime, titlepic, iconl, iconr, evsmalltext, style, displaytype, appyy,
                newstext, ench, mp3url, mp3lrc, titleurl, gendu;
        int diggtop;
        boolean hot;
    }

    static class Day {
        String timeurl, newstime;
        List<String> ids;
    }

    static class Comment {
        String username, saytext, saytime;
    }

    static class Topic {
        String id, classid, title, titlepic, evsmalltext, newstime;
        List<Comment> comments = new ArrayList<>();
    }

    static class Word {
        String id, spelling, phonetic, audio;
        List<String> mean, thesaurus;
        List<Map<String, String>> morphology, example, english;
    }

    static class User {
        String userid, username, password, registertime, plat;
        int renames = 1;
        /** Favourites, newest last; each is the Mark shape. */
        List<Map<String, Object>> favas = new ArrayList<>();
        /** Word book: word ids with the time each was added. */
        Map<String, Long> words = new LinkedHashMap<>();
    }

    /** An error reply {ReturnCode:1, error:msg}. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final Store store;
    private final List<Cls> classes;
    private final List<Content> contents;
    private final List<Day> days;
    private final List<Topic> topics;
    private final List<Word> words;
    private final Map<String, String> phrases;
    private final Map<String, User> users = new LinkedHashMap<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    private int nextId = 9000;

    private OldApi(Store s) throws Exception {
        store = s;
        classes = s.read("old/classes.json", new TypeToken<List<Cls>>() {}.getType());
        contents = s.read("old/contents.json", new TypeToken<List<Content>>() {}.getType());
        days = s.read("old/daily.json", new TypeToken<List<Day>>() {}.getType());
        topics = s.read("old/topics.json", new TypeToken<List<Topic>>() {}.getType());
        words = s.read("old/words.json", new TypeToken<List<Word>>() {}.getType());
        phrases = s.read("old/phrases.json", new TypeToken<Map<String, String>>() {}.getType());
        List<User> seed = s.read("old/users.json", new TypeToken<List<User>>() {}.getType());
        for (User u : seed) users.put(u.userid, u);
    }

    interface H {
        Object handle(Req q);
    }

    static void register(Routes r, Store s) {
        OldApi a;
        try {
            a = new OldApi(s);
        } catch (Exception e) {
            throw new IllegalStateException("old/ seed data: " + e, e);
        }
        a.add(r, "home.php", a::home);
        a.add(r, "channel.php", q -> a.channel(q, false));
        a.add(r, "BookChannel.php", q -> a.channel(q, true));
        a.add(r, "ListAllInfo.php", a::search);
        a.add(r, "ContentlList.php", a::contentList);
        a.add(r, "bookChapter.php", a::bookChapter);
        a.add(r, "GetContentInfo.php", a::contentInfo);
        a.add(r, "DictAPI.php", a::dictApi);
        a.add(r, "doaction.php", a::doaction);
        a.add(r, "favalist.php", a::favalist);
        a.add(r, "digg.php", a::digg);
        a.add(r, "feedback.php", a::feedback);
        a.add(r, "dailylist.php", a::dailylist);
        a.add(r, "daily.php", a::daily);
        a.add(r, "rename.php", a::rename);
        a.add(r, "pllist.php", a::pllist);
        a.add(r, "pl.php", a::pl);
        a.add(r, "doac.php", a::doac);
        a.add(r, "mydict/api.php", a::mydict);
    }

    private void add(Routes r, String path, H h) {
        r.raw(path, q -> {
            Object out;
            try {
                out = h.handle(q);
            } catch (Fail f) {
                out = err(f.getMessage());
            }
            byte[] body = out == null ? new byte[0] : Reply.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            return new Reply(200, "application/json; charset=utf-8", body);
        });
    }

    // ---- helpers ----

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", 0);
        m.put("error", "");
        return m;
    }

    private static Map<String, Object> err(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", 1);
        m.put("error", msg);
        return m;
    }

    private static String need(Req q, String key) {
        String v = q.param(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数 " + key);
        return v.trim();
    }

    private static int num(Req q, String key, int def) {
        try {
            return q.param(key) == null ? def : Integer.parseInt(q.param(key).trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误 " + key);
        }
    }

    private static <T> List<T> page(List<T> all, int p) {
        int from = Math.max(0, (p - 1) * PAGE);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private Cls cls(String id) {
        for (Cls c : classes) if (c.classid.equals(id)) return c;
        return null;
    }

    private Content content(String id) {
        for (Content c : contents) if (c.id.equals(id)) return c;
        return null;
    }

    private User user(String uid) {
        User u = uid == null ? null : users.get(uid.trim());
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** Leaf classes under id (at any depth). */
    private List<Cls> leaves(String id) {
        List<Cls> out = new ArrayList<>();
        for (Cls c : classes) {
            if (!id.equals(c.bclassid)) continue;
            if ("1".equals(c.islast)) out.add(c);
            else out.addAll(leaves(c.classid));
        }
        return out;
    }

    /** Contents of a class and its subclasses, newest first. */
    private List<Content> inClass(String classid) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(classid);
        for (Cls c : leaves(classid)) ids.add(c.classid);
        List<Content> out = new ArrayList<>();
        for (Content c : contents) if (ids.contains(c.classid)) out.add(c);
        out.sort(Comparator.comparing((Content c) -> c.newstime).reversed());
        return out;
    }

    /** The list-row shape (News, Hot, DailyEnglish, ChannelContent read their fields from it). */
    private Map<String, Object> row(Content c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        m.put("tbname", c.tbname);
        m.put("classid", c.classid);
        Cls k = cls(c.classid);
        m.put("classname", k == null ? "" : k.classname);
        m.put("newstime", c.newstime);
        m.put("titlepic", c.titlepic);
        m.put("iconl", c.iconl);
        m.put("iconr", c.iconr);
        m.put("evsmalltext", c.evsmalltext);
        m.put("style", c.style);
        m.put("displaytype", c.displaytype);
        m.put("appyy", c.appyy);
        return m;
    }

    private List<Map<String, Object>> rows(List<Content> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Content c : list) out.add(row(c));
        return out;
    }

    // ---- content ----

    /** {} -> {hot: the contents marked hot, news: the newest PAGE}. */
    private Object home(Req q) {
        List<Content> all = new ArrayList<>(contents);
        all.sort(Comparator.comparing((Content c) -> c.newstime).reversed());
        List<Content> hot = new ArrayList<>();
        for (Content c : all) if (c.hot) hot.add(c);
        Map<String, Object> m = ok();
        m.put("hot", rows(hot));
        m.put("news", rows(page(all, 1)));
        return m;
    }

    /**
     * channel.php {sonclass?} / BookChannel.php {grepId (empty: the book top class), order, grepType}: endlevel = the top
     * classes (no id) or the leaf classes under the id (as Channel, or as Book for BookChannel);
     * twolevel = the id's direct non-leaf children (the sub-filter menu).
     */
    private Object channel(Req q, boolean book) {
        String id = book ? q.param("grepId") : q.param("sonclass");
        List<Object> end = new ArrayList<>();
        List<Map<String, String>> two = new ArrayList<>();
        if (book && (id == null || id.trim().isEmpty())) {
            // no sub-column picked: the book top class stands in for the id
            for (Cls top : classes) if ("0".equals(top.bclassid) && "book".equals(top.Showtype)) id = top.classid;
            if (id == null || id.trim().isEmpty()) throw new Fail("缺少参数 grepId");
        }
        if (id == null || id.trim().isEmpty()) {
            for (Cls c : classes) if ("0".equals(c.bclassid)) end.add(c);
        } else {
            if (cls(id.trim()) == null) throw new Fail("栏目不存在");
            List<Cls> leaves = leaves(id.trim());
            if (book && num(q, "order", 1) == 2) Collections.reverse(leaves);
            for (Cls c : leaves) {
                if (!book) {
                    end.add(c);
                    continue;
                }
                Map<String, String> b = new LinkedHashMap<>();
                b.put("id", c.classid);
                b.put("title", c.classname);
                b.put("titlepic", c.titlepic);
                b.put("classid", c.bclassid);
                end.add(b);
            }
            for (Cls c : classes) {
                if (id.trim().equals(c.bclassid) && !"1".equals(c.islast)) {
                    Map<String, String> t = new LinkedHashMap<>();
                    t.put("classid", c.classid);
                    t.put("classname", c.classname);
                    two.add(t);
                }
            }
        }
        Map<String, Object> m = ok();
        m.put("endlevel", end);
        m.put("twolevel", two);
        return m;
    }

    /** {keyboard, p} -> [News] whose title contains the keyword (case-insensitive). */
    private Object search(Req q) {
        String key = need(q, "keyboard").toLowerCase(Locale.ROOT);
        List<Content> hit = new ArrayList<>();
        for (Content c : contents) if (c.title.toLowerCase(Locale.ROOT).contains(key)) hit.add(c);
        hit.sort(Comparator.comparing((Content c) -> c.newstime).reversed());
        return rows(page(hit, num(q, "p", 1)));
    }

    /** {classid, p, order (1 newest first, 2 oldest first), grepType (0 all, 1 text, 2 audio)} -> [ChannelContent]. */
    private Object contentList(Req q) {
        String classid = need(q, "classid");
        if (cls(classid) == null) throw new Fail("栏目不存在");
        List<Content> list = new ArrayList<>();
        int type = num(q, "grepType", 0);
        for (Content c : inClass(classid)) {
            boolean audio = c.mp3url != null && !c.mp3url.isEmpty();
            if (type == 0 || type == 1 && !audio || type == 2 && audio) list.add(c);
        }
        if (num(q, "order", 1) == 2) Collections.reverse(list);
        return rows(page(list, num(q, "p", 1)));
    }

    /** {classid (a book), order} -> all its chapters [ChannelContent] (no paging). */
    private Object bookChapter(Req q) {
        String classid = need(q, "classid");
        if (cls(classid) == null) throw new Fail("栏目不存在");
        List<Content> list = inClass(classid);
        if (num(q, "order", 1) == 2) Collections.reverse(list);
        return rows(list);
    }

    /**
     * {tbname, contentid, uid?} -> the article (ContentInfo): text, audio, lyric, digg count,
     * fava "1" when uid has it among the favourites, prev/next and up to 4 related in its class.
     * A missing field or an unknown article gets an empty body (the client's checkResponse).
     */
    private Object contentInfo(Req q) {
        Content c = q.param("tbname") == null || q.param("contentid") == null ? null : content(q.param("contentid").trim());
        if (c == null) return null;
        Map<String, Object> m = row(c);
        m.put("ReturnCode", 0);
        m.put("newstext", c.newstext);
        m.put("ench", c.ench);
        m.put("mp3url", c.mp3url);
        m.put("mp3lrc", c.mp3lrc);
        m.put("titleurl", c.titleurl);
        m.put("gendu", c.gendu);
        m.put("digg", "0");
        m.put("diggtop", String.valueOf(c.diggtop));
        User u = q.param("uid") == null ? null : users.get(q.param("uid").trim());
        m.put("fava", u != null && favaIndex(u, c.id) >= 0 ? "1" : "0");
        List<Content> same = inClass(c.classid);
        int i = same.indexOf(c);
        List<Map<String, String>> pre = new ArrayList<>(), next = new ArrayList<>(), rel = new ArrayList<>();
        if (i + 1 < same.size()) pre.add(brief(same.get(i + 1)));
        if (i > 0) next.add(brief(same.get(i - 1)));
        for (Content o : same) if (o != c && rel.size() < 4) rel.add(brief(o));
        m.put("infopre", pre);
        m.put("infonext", next);
        m.put("relevant", rel);
        return m;
    }

    private static Map<String, String> brief(Content c) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("title", c.title);
        return m;
    }

    /** {classid, id} -> one more digg on the article. */
    private Object digg(Req q) {
        need(q, "classid");
        Content c = content(need(q, "id"));
        if (c == null) throw new Fail("信息不存在");
        c.diggtop++;
        return ok();
    }

    /** {page} -> {dailylist: [DailyList{newstime, timeurl}]}, newest day first. */
    private Object dailylist(Req q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Day d : page(days, num(q, "page", 1))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("newstime", d.newstime);
            m.put("timeurl", d.timeurl);
            out.add(m);
        }
        Map<String, Object> m = ok();
        m.put("dailylist", out);
        return m;
    }

    /** {timeurl} -> {daily: [DailyEnglish]} of that day. */
    private Object daily(Req q) {
        String t = need(q, "timeurl");
        for (Day d : days) {
            if (!d.timeurl.equals(t)) continue;
            List<Content> list = new ArrayList<>();
            for (String id : d.ids) list.add(content(id));
            Map<String, Object> m = ok();
            m.put("daily", rows(list));
            return m;
        }
        throw new Fail("没有这一天的内容");
    }

    // ---- discussion ----

    private Topic topic(String id) {
        for (Topic t : topics) if (t.id.equals(id)) return t;
        throw new Fail("话题不存在");
    }

    /** {p} -> {dailylist: [DailyListData{id, title, newstime}]}. */
    private Object pllist(Req q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Topic t : page(topics, num(q, "p", 1))) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("title", t.title);
            m.put("newstime", t.newstime);
            out.add(m);
        }
        Map<String, Object> m = ok();
        m.put("dailylist", out);
        return m;
    }

    /** {id, p} -> {daily: [the topic], plall: its comments, newest first}. */
    private Object pl(Req q) {
        Topic t = topic(need(q, "id"));
        List<Comment> all = new ArrayList<>(t.comments);
        Collections.reverse(all);
        Map<String, String> head = new LinkedHashMap<>();
        head.put("id", t.id);
        head.put("classid", t.classid);
        head.put("title", t.title);
        head.put("titlepic", t.titlepic);
        head.put("evsmalltext", t.evsmalltext);
        Map<String, Object> m = ok();
        m.put("daily", Collections.singletonList(head));
        m.put("plall", page(all, num(q, "p", 1)));
        return m;
    }

    /** {saytext, uid, username, id, classid} -> adds the comment to the topic. */
    private Object doac(Req q) {
        String text = q.param("saytext") == null ? "" : q.param("saytext").trim();
        if (text.isEmpty()) throw new Fail("评论内容不能为空");
        User u = user(q.param("uid"));
        Topic t = topic(need(q, "id"));
        Comment c = new Comment();
        c.username = u.username;
        c.saytext = text;
        c.saytime = now();
        t.comments.add(c);
        return ok();
    }

    // ---- accounts and favourites ----

    private Map<String, Object> userData(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", u.userid);
        d.put("username", u.username);
        d.put("registertime", u.registertime);
        Map<String, Object> m = ok();
        m.put("data", d);
        return m;
    }

    private User byName(String name) {
        for (User u : users.values()) if (u.username.equals(name)) return u;
        return null;
    }

    private User newUser(String name, String pwd) {
        User u = new User();
        u.userid = String.valueOf(nextId++);
        u.username = name;
        u.password = pwd;
        u.registertime = String.valueOf(System.currentTimeMillis() / 1000);
        users.put(u.userid, u);
        return u;
    }

    /** enews = login | register | ThirdLogin | AddFava | DelFava | GetFavaCount. */
    private Object doaction(Req q) {
        String enews = need(q, "enews");
        switch (enews) {
            case "login": {
                User u = byName(need(q, "username"));
                if (u == null) throw new Fail("用户名不存在");
                if (!u.password.equals(need(q, "password"))) throw new Fail("密码错误");
                return userData(u);
            }
            case "register": {
                String name = need(q, "username"), pwd = need(q, "password");
                if (name.length() > 20) throw new Fail("用户名不得超过20个字");
                if (pwd.length() < 6) throw new Fail("密码不能少于6位");
                if (byName(name) != null) throw new Fail("此用户名已被注册");
                return userData(newUser(name, pwd));
            }
            case "ThirdLogin": {
                String plat = need(q, "plat") + ":" + need(q, "userid");
                for (User u : users.values()) if (plat.equals(u.plat)) return userData(u);
                String name = q.param("username") == null || q.param("username").trim().isEmpty() ? plat : q.param("username").trim();
                while (byName(name) != null) name = name + "_" + nextId;
                User u = newUser(name, "");
                u.plat = plat;
                return userData(u);
            }
            case "AddFava": {
                User u = user(q.param("uid"));
                Content c = content(need(q, "id"));
                if (c == null) throw new Fail("信息不存在");
                if (favaIndex(u, c.id) >= 0) throw new Fail("您已收藏过此信息");
                Map<String, Object> f = new LinkedHashMap<>();
                Cls k = cls(c.classid), father = k == null ? null : cls(k.bclassid);
                f.put("favaid", String.valueOf(nextId++));
                f.put("id", c.id);
                f.put("classid", c.classid);
                f.put("classname", k == null ? "" : k.classname);
                f.put("fatherclassid", father == null ? "" : father.classid);
                f.put("fatherclassname", father == null ? "" : father.classname);
                f.put("tbanme", c.tbname);
                f.put("title", c.title);
                f.put("displaytype", c.displaytype);
                f.put("favatime", now());
                u.favas.add(f);
                return ok();
            }
            case "DelFava": {
                User u = user(q.param("uid"));
                String id = need(q, "favaid");
                int i = favaIndex(u, id);
                if (i < 0) throw new Fail("此收藏不存在");
                u.favas.remove(i);
                return ok();
            }
            case "GetFavaCount": {
                User u = user(q.param("userid"));
                Map<String, Object> m = ok();
                m.put("data", String.valueOf(u.favas.size()));
                m.put("dat", String.valueOf(u.renames));
                return m;
            }
            default:
                throw new Fail("未知操作 enews=" + enews);
        }
    }

    /** The favourite whose favaid or content id is id; -1 when none. */
    private static int favaIndex(User u, String id) {
        for (int i = 0; i < u.favas.size(); i++) {
            Map<String, Object> f = u.favas.get(i);
            if (id.equals(f.get("favaid")) || id.equals(f.get("id"))) return i;
        }
        return -1;
    }

    /** {uid, page} -> {data: [Mark]}, newest first. */
    private Object favalist(Req q) {
        User u = user(q.param("uid"));
        List<Map<String, Object>> all = new ArrayList<>(u.favas);
        Collections.reverse(all);
        Map<String, Object> m = ok();
        m.put("data", page(all, num(q, "page", 1)));
        return m;
    }

    /** {uid, username} -> the new name; each account may rename once. */
    private Object rename(Req q) {
        User u = user(q.param("uid"));
        String name = need(q, "username");
        if (name.length() > 20) throw new Fail("用户名不得超过20个字");
        if (u.renames <= 0) throw new Fail("用户名只能修改一次");
        User other = byName(name);
        if (other != null && other != u) throw new Fail("此用户名已被使用");
        u.username = name;
        u.renames--;
        Map<String, Object> m = ok();
        m.put("username", name);
        return m;
    }

    /** {feedbacktext, email?, uid?, uname?} -> kept in feedbacks. */
    private Object feedback(Req q) {
        String text = q.param("feedbacktext") == null ? "" : q.param("feedbacktext").trim();
        if (text.isEmpty()) throw new Fail("请填写内容");
        Map<String, String> f = new LinkedHashMap<>(q.params);
        f.put("time", now());
        feedbacks.add(f);
        return ok();
    }

    // ---- dictionary ----

    private Word word(String spelling) {
        for (Word w : words) if (w.spelling.equalsIgnoreCase(spelling.trim())) return w;
        return null;
    }

    /** {q} -> {translation, basic{phonetic, explains}} for a dictionary word; a known phrase -> {translation}. */
    private Object dictApi(Req q) {
        String text = need(q, "q");
        Map<String, Object> m = ok();
        m.put("query", text);
        Word w = word(text);
        if (w != null) {
            m.put("translation", Collections.singletonList(w.mean.get(0)));
            Map<String, Object> basic = new LinkedHashMap<>();
            basic.put("phonetic", w.phonetic);
            basic.put("explains", w.mean);
            m.put("basic", basic);
        } else {
            String t = phrases.get(text.toLowerCase(Locale.ROOT).replaceAll("[\\s.?!]+$", ""));
            m.put("translation", t == null ? new ArrayList<String>() : Collections.singletonList(t));
        }
        return m;
    }

    /**
     * mydict/api.php {k, t, m, tk, uid, ...}: tk = md5(dictSecret + uid + m + t). m = word_get
     * {word} (uid may be empty) | word_list {page, word ("up" = A-Z, else newest first)} |
     * word_add {word} | word_del {id}.
     */
    private Object mydict(Req q) {
        String m = need(q, "m"), t = need(q, "t"), uid = q.param("uid") == null ? "" : q.param("uid").trim();
        if (!Routes.md5(store.conf("dictSecret") + uid + m + t).equalsIgnoreCase(need(q, "tk"))) throw new Fail("校验失败");
        if (m.equals("word_get")) {
            Word w = word(need(q, "word"));
            if (w == null) throw new Fail("暂无词典解释");
            Map<String, Object> r = ok();
            r.put("data", w);
            return r;
        }
        User u = user(uid);
        switch (m) {
            case "word_list": {
                List<String> ids = new ArrayList<>(u.words.keySet());
                if ("up".equals(q.param("word"))) ids.sort(Comparator.comparing(id -> byId(id).spelling.toLowerCase(Locale.ROOT)));
                else Collections.reverse(ids);
                List<Map<String, String>> out = new ArrayList<>();
                for (String id : page(ids, num(q, "page", 1))) {
                    Word w = byId(id);
                    Map<String, String> e = new LinkedHashMap<>();
                    e.put("id", w.id);
                    e.put("word", w.spelling);
                    e.put("mean", String.join("; ", w.mean));
                    e.put("audio", w.audio);
                    e.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(u.words.get(id))));
                    e.put("zimu", w.spelling.substring(0, 1).toUpperCase(Locale.ROOT));
                    out.add(e);
                }
                Map<String, Object> r = ok();
                r.put("data", out);
                return r;
            }
            case "word_add": {
                Word w = word(need(q, "word"));
                if (w == null) throw new Fail("词典里没有这个词");
                if (u.words.containsKey(w.id)) throw new Fail("生词本里已有这个词");
                u.words.put(w.id, System.currentTimeMillis());
                return ok();
            }
            case "word_del": {
                if (u.words.remove(need(q, "id")) == null) throw new Fail("生词本里没有这个词");
                return ok();
            }
            default:
                throw new Fail("未知操作 m=" + m);
        }
    }

    private Word byId(String id) {
        for (Word w : words) if (w.id.equals(id)) return w;
        throw new Fail("单词不存在");
    }
}
