// Stand-in for the app's servers (stubs/server): the person page's endpoints (feedback, recommended apps, QQ groups).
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
 * user/advice {content, contact?} -> data "1" (kept in feedback); tuijian_apps.php#tj_apps {app_id, app_sign}
 * -> the apps recommended to that app (data/acct.json), without itself; preading_member.php#qq_group -> the
 * QQ groups [{qq_group_name, qq_group_sign}].
 */
public final class AcctApi {
    /** Feedback received, oldest first: {content, contact, time}. */
    public static final List<Map<String, Object>> feedback = new ArrayList<>();

    private AcctApi() {
    }

    static void register(Routes r, Store s) throws IOException {
        JsonObject data = s.read("acct.json", JsonObject.class);
        r.api("user/advice", q -> {
            String content = q.need("content");
            if (content.length() > 2000) throw new ApiError(102, "反馈内容太长 (content: at most 2000 characters)");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("content", content);
            f.put("contact", q.param("contact") == null ? "" : q.param("contact").trim());
            f.put("time", System.currentTimeMillis() / 1000);
            feedback.add(f);
            return "1";
        });
        r.api("tuijian_apps.php", "tj_apps", q -> {
            String app = q.need("app_id");
            if (!q.need("app_sign").equals(data.get("appSign").getAsString())) throw new ApiError(10001, "签名错误 (wrong app_sign)");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("apps")) {
                if (!app.equals(e.getAsJsonObject().get("app_id").getAsString())) out.add(e);
            }
            return out;
        });
        r.api("preading_member.php", "qq_group", q -> data.getAsJsonArray("qq_groups"));
    }
}
