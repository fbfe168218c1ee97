/*
 * Keeps an application context in a lazily created singleton and hands out the device id through
 * CommonUtil.getOrCreateUuid.
 */
package cn.com.en8848.utils;

import android.content.Context;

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

    /**
     * Static, but it reads instance.context, so getInstance must have run first or this throws
     * NullPointerException.
     */
    public static String getUuid() {
        return CommonUtil.getOrCreateUuid(instance.context);
    }
}
