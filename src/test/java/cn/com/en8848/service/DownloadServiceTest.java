/*
 * Checks the older download queue end to end. queue inserts a row into DownloadMetaData; runQueue
 * sends the broadcast that starts DownloadService and then runs its onHandleIntent on the test
 * thread; state reads the row's state column back. Attachment rows in AttachMetaData, keyed by
 * content_id, show what was saved to disk.
 */
package cn.com.en8848.service;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.com.en8848.LocalServer;
import cn.com.en8848.global.App;
import cn.com.en8848.provider.table.AttachMetaData;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older download queue: rows queued in the provider, fetched by DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void queuedArticleIsFetchedWithItsAudioAndLyricAndMarkedDone() {
        Uri row = queue("101");
        runQueue();
        assertEquals(5, state(row));
        try (Cursor c = resolver().query(DownloadMetaData.CONTENT_URI, new String[]{"content"}, "_id=?",
                new String[]{row.getLastPathSegment()}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).contains("\"title\":\"Good Morning\""));
        }
        try (Cursor c = resolver().query(AttachMetaData.CONTENT_URI, new String[]{"save_path", "state"},
                "content_id=?", new String[]{"101"}, null)) {
            // Two attachment rows for this article, each at state 5 with a non-empty saved file.
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                assertEquals(5, c.getInt(1));
                assertTrue(new File(c.getString(0)).length() > 0);
            }
        }
    }

    @Test
    public void unknownArticleIsMarkedFailedAndWifiOnlyHoldsTheQueueOnMobile() {
        Uri missing = queue("999");
        runQueue();
        // An id the server does not know leaves its row at state 4.
        assertEquals(4, state(missing));

        // Restored in finally so a failing assertion does not leave the wifi-only setting on.
        App.getPreferenceManager().setWifiDown(true);
        try {
            Uri held = queue("102");
            runQueue();
            // With the setting on, the queued row stays at state 1.
            assertEquals(1, state(held));
        } finally {
            App.getPreferenceManager().setWifiDown(false);
        }
    }

    private static Uri queue(String contentId) {
        LocalServer.start();
        // Robolectric reports external storage as mounted for the rest of the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentValues cv = new ContentValues();
        cv.put("super_title", "听力训练");
        cv.put("super_id", "11");
        cv.put("super_tb_name", "news");
        cv.put("content_tb_name", "news");
        cv.put("content_id", contentId);
        cv.put("title", "article " + contentId);
        // The returned Uri ends in the new row id, which state and the queries read through
        // getLastPathSegment.
        return resolver().insert(DownloadMetaData.CONTENT_URI, cv);
    }

    /**
     * As the screens do: the explicit broadcast to StartServiceReceiver, which starts the service;
     * the service's queue then runs here, on the test thread.
     */
    private static void runQueue() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(StartServiceReceiver.ACTION_START_DOWNLOAD_SERVICE).setClass(app, StartServiceReceiver.class));
        // Idling the main looper delivers the broadcast, so the receiver runs and calls
        // startService.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric records the started service instead of running it; the assert checks that
        // the receiver targeted DownloadService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // Calling onHandleIntent directly runs the whole queue before this method returns.
        Robolectric.buildService(DownloadService.class, started).create().get().onHandleIntent(started);
    }

    private static int state(Uri row) {
        try (Cursor c = resolver().query(DownloadMetaData.CONTENT_URI, new String[]{"state"}, "_id=?",
                new String[]{row.getLastPathSegment()}, null)) {
            // Returns -1 when the row no longer exists.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private static android.content.ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
