/*
 * Clears Glide's memory and disk caches through one eagerly created shared instance; Glide
 * requires clearMemory on the main thread and clearDiskCache off it.
 */
package cn.com.en8848.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 清除 Glide 图片缓存：内存缓存在主线程清，磁盘缓存在子线程清。
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    public void clearImageCache(Context context) {
        // Only the application context is captured, so the background thread does not keep a
        // passed Activity reachable.
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }
}
