package cn.com.en8848.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识：首次启动时生成并保存，之后一直沿用。
 */
public class UUIDS {

    private static UUIDS instance;
    private final Context context;

    private UUIDS(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UUIDS getInstance(Context context) {
        if (instance == null) {
            instance = new UUIDS(context);
        }
        return instance;
    }

    public void ensureUuid() {
        getUuid();
    }

    /** 与 CommonUtil.getOrCreateUuid 同一个 "uuid" 配置项 */
    public static String getUuid() {
        String uuid = SharedPrefUtil.getString(instance.context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPrefUtil.putString(instance.context, "uuid", uuid);
        }
        return uuid;
    }
}
