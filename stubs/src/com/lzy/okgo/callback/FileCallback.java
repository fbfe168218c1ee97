// Stand-in for OkGo 3.x (com.lzy.okgo): writes the body to dir/name (making the dir), reports
// downloadProgress on the main Looper, and results in the File.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Both dir and name must be given here, whereas OkGo falls back to a default download
        // folder and a name taken from the response when either is null.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long done = 0;
        long last = 0;
        Handler main = OkGo.getInstance().getDelivery();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 200) {
                    last = now;
                    post(main, total > 0 ? (float) done / total : 0f);
                }
            }
        } finally {
            response.close();
        }
        post(main, 1f);
        return file;
    }

    private void post(Handler main, float fraction) {
        final Progress p = new Progress();
        p.fraction = fraction;
        p.f = fraction;
        main.post(() -> downloadProgress(p));
    }
}
