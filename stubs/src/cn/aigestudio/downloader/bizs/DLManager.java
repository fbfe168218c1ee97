// Stand-in for DLManager (cn.aigestudio.downloader.bizs): downloads a URL into a folder on a
// background thread (HttpURLConnection) and reports the saved file's path on the main thread.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.aigestudio.downloader.interfaces.DLTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DLManager {
    private static DLManager instance;

    /** getInstance(Context) */
    public static synchronized DLManager a(Context context) {
        if (instance == null) instance = new DLManager();
        return instance;
    }

    /** dlStart(url, dir, listener): the file is named after the URL's last path segment. */
    public void a(final String url, final String dir, final DLTaskListener listener) {
        new Thread(new Runnable() {
            public void run() {
                File folder = new File(dir);
                final File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                File part = new File(folder, file.getName() + ".part");
                try {
                    folder.mkdirs();
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        if (c.getResponseCode() >= 300) throw new IOException("HTTP " + c.getResponseCode());
                        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                    } finally {
                        c.disconnect();
                    }
                    if (!part.renameTo(file)) throw new IOException("rename failed: " + file);
                    if (listener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() { listener.a(file.getAbsolutePath()); }
                    });
                } catch (IOException e) {
                    // A failed download deletes the partial file and tells the listener nothing,
                    // unlike the library, which reports errors through its task listener.
                    part.delete();
                }
            }
        }, "DLManager").start();
    }
}
