package cn.com.en8848.tmpx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.en8848.LocalServer;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.ui.home.HomeContentActivity;
import cn.com.en8848.ui.main.BookActivity;
import cn.com.en8848.ui.main.ChannelActivity;

import static cn.com.en8848.ui.content.ShowActivityTest.open;
import static cn.com.en8848.ui.content.ShowActivityTest.texts;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }
    void p(Activity a) { System.out.println("== " + a.getClass().getSimpleName() + ": " + texts(a)); }
    @Test
    public void explore() throws Exception {
        LocalServer.start();
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) cn.com.en8848.global.App.initThirdPartySdks();
        android.content.Context c = RuntimeEnvironment.getApplication();
        Activity a;
        android.content.ContentValues v = new android.content.ContentValues(); v.put("data_id", "1"); v.put("title", "A"); c.getContentResolver().insert(cn.com.en8848.provider.table.ChannelMetaData.CONTENT_URI, v);
        v.put("data_id", "2"); v.put("title", "B"); c.getContentResolver().insert(cn.com.en8848.provider.table.ChannelMetaData.CONTENT_URI, v);
        org.robolectric.android.controller.ActivityController<cn.com.en8848.ui.main.DragSortChannelActivity> dc =
                org.robolectric.Robolectric.buildActivity(cn.com.en8848.ui.main.DragSortChannelActivity.class).setup();
        idle(2000); p(dc.get());
        cn.com.en8848.ui.main.DragSortChannelFragment f = (cn.com.en8848.ui.main.DragSortChannelFragment) dc.get().getSupportFragmentManager().findFragmentById(cn.com.en8848.R.id.root_container);
        System.out.println("== frag " + f);
        f.drop(0, 1); idle(500); p(dc.get());
        dc.pause().stop().destroy(); idle(500);
        android.database.Cursor cur = c.getContentResolver().query(cn.com.en8848.provider.table.ChannelMetaData.CONTENT_URI, null, null, null, "_order");
        while (cur.moveToNext()) { StringBuilder sb = new StringBuilder(); for (int k = 0; k < cur.getColumnCount(); k++) sb.append(cur.getColumnName(k)).append('=').append(cur.getString(k)).append(' '); System.out.println("== row " + sb); }
    }
}
