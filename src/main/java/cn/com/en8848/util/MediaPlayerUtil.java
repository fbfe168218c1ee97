/*
 * Runs MediaPlayer calls as tasks on a shared cached thread pool instead of on the calling thread.
 * Each method submits its own task, and a cached pool may run several at once on different
 * threads, so tasks submitted one after another are not guaranteed to run in that order.
 * setDateFile differs: it calls setDataSource directly on the caller's thread and prints its
 * failures rather than rethrowing them.
 */
package cn.com.en8848.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 媒体播放类,在后台线程中执行播放器操作
 *
 */
public class MediaPlayerUtil {
    private static ExecutorService executorService = Executors.newCachedThreadPool();

    public static void setDataSourceAndPrepare(final MediaPlayer mp, final String url, final Runnable failureRunable) {
        // Captures the caller's Looper if it has one, so the failure callback runs back on that
        // thread; without one it runs on the pool thread.
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long beginTime = System.currentTimeMillis();
                    mp.setDataSource(url);
                    long spendTime = System.currentTimeMillis() - beginTime;
                    // Waits one second between setting the source and the blocking prepare.
                    Thread.sleep(1000);
                    mp.prepare();
                } catch (IllegalStateException e) {
                    // 忽略
                } catch (Exception e) {
                    // Only exceptions other than IllegalStateException reach here; an
                    // IllegalStateException ends the task without running failureRunable.
                    LogUtil.w(e);
                    if (handler != null) {
                        handler.post(failureRunable);
                    } else {
                        failureRunable.run();
                    }
                }
            }
        });
    }


    public static void setDateFile(MediaPlayer mp, FileDescriptor fd){
        if(mp == null || fd == null) return;
        try {
            mp.setDataSource(fd);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void start(final MediaPlayer mp) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long beginTime = System.currentTimeMillis();
                    mp.start();
                } catch (IllegalStateException e) {
                    // A player not in a startable state logs a warning here instead of throwing on
                    // the pool thread.
                    LogUtil.w(e);
                }
            }
        });
    }

    public static void release(final MediaPlayer mp) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                long beginTime = System.currentTimeMillis();
                mp.release();
                long spendTime = System.currentTimeMillis() - beginTime;
            }
        });
    }

    public static void reset(final MediaPlayer mp) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                long beginTime = System.currentTimeMillis();
                long spendTime = System.currentTimeMillis() - beginTime;
            }
        });
    }

}
