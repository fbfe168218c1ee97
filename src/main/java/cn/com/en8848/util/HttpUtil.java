/*
 * Downloads a URL to a local file over HttpURLConnection and reports progress through
 * DownLoadListener. download streams the whole body into a new or truncated file, checks isStop
 * between reads and throws I/O failures to the caller. downloadFile writes into a RandomAccessFile
 * at startPos plus compeleteSize and can send a Range header, so an interrupted transfer can
 * continue; it reports failures only to the listener.
 */
package cn.com.en8848.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    private static final String TAG = HttpUtil.class.getSimpleName();

    /**
     * Progress values are the total length and the bytes written so far; in download the total is
     * -1 when the server sends no Content-Length.
     */
    public static interface DownLoadListener {
        public void onDownloadDone(String url);

        public void onDownloadError(String url);

        public void onDownloadChange(String url, int length, int done);
    }

    /**
     * Read before each chunk in download only; nothing here resets it, so once set, each later
     * download on this instance writes no data and returns null.
     */
    public boolean isStop;

    public File download(String url, String folderPath, String name) throws Exception {
        return download(url, folderPath, name, null);
    }

    /**
     * 下载文件
     * @param url 网址
     * @param folderPath 保存目录
     * @param name 下载下来保存的文件名
     * @param listener 下载回调
     * @return 下载完成返回文件，停止下载时返回 null
     */
    public File download(String url, String folderPath, String name, DownLoadListener listener)
            throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5 * 1000);

        int max = conn.getContentLength();
        // getInputStream throws on a connection failure or an HTTP error status, before any folder
        // or file is created.
        InputStream is = conn.getInputStream();
        LogUtil.i(TAG, Util.getSDCardAbsolutePath());
        File fileDir = new File(folderPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(folderPath, name);
        // createNewFile leaves an existing file in place, but the FileOutputStream below truncates
        // it, so an earlier copy is always overwritten.
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        try {

            byte[] buffer = new byte[1024];
            int done = 0, len;
            while (true) {
                if (isStop) {
                    break;
                }
                len = bis.read(buffer);
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
                done += len;
                if (listener != null) {
                    listener.onDownloadChange(url, max, done);
                }
            }

            // Completion is judged by the byte count matching Content-Length, or by reaching the end
            // of the stream when no length was sent. When stopped,
            // neither callback fires unless the count already matched.
            if ((done == max || (max < 0 && !isStop)) && listener != null) {
                // With Content-Length 3000, reads of 1024, 1024 and 952 bytes bring done to 3000
                // and land here; a stream that ends by itself at 2500 goes to onDownloadError
                // instead.
                listener.onDownloadDone(url);
            } else if (!isStop && listener != null) {
                listener.onDownloadError(url);
            }

            if (isStop) {
                return null;
            }
            return file;
        } finally {
            try {
                fos.close();
            } finally {
                try {
                    bis.close();
                    is.close();
                } finally {
                    conn.disconnect();
                }
            }
        }
    }

    public void downloadFile(String urlstr, String localfile, boolean isHast,
                             DownLoadListener listener) {
        downloadFile(urlstr, localfile, 0, isHast, 0, 0, listener);
    }

    public void downloadFile(String urlstr, String localfile, int compeleteSize, int filesize,
                             DownLoadListener listener) {
        downloadFile(urlstr, localfile, 0, false, compeleteSize, filesize, listener);
    }

    public void downloadFile(String urlstr, String localfile, int startPos, boolean isHast,
                             int compeleteSize, int filesize, DownLoadListener listener) {
        HttpURLConnection connection = null;

        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            URL url = new URL(urlstr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("GET");
            // For example startPos 0, compeleteSize 500 and filesize 1000 send bytes=500-1000 and
            // the file is written from offset 500; with isHast the whole body is requested and
            // filesize is replaced by Content-Length.
            if (!isHast) {
                connection.setRequestProperty("Range", "bytes=" + (startPos + compeleteSize) + "-"
                        + filesize);
            } else {
                filesize = connection.getContentLength();
            }
            // Mode "rwd" makes each write reach storage before it returns, so bytes already
            // counted in compeleteSize are on disk if the transfer dies.
            randomAccessFile = new RandomAccessFile(localfile, "rwd");
            randomAccessFile.seek(startPos + compeleteSize);
            is = connection.getInputStream();
            byte[] buffer = new byte[4096];
            int length = -1;

            while ((length = is.read(buffer)) != -1) {
                randomAccessFile.write(buffer, 0, length);
                // compeleteSize keeps counting from the resume point, so the listener sees
                // progress across the whole file, not just this request.
                compeleteSize += length;
                if (listener != null) {
                    listener.onDownloadChange(urlstr, filesize, compeleteSize);
                }
            }
            // Done is reported whenever the stream ends, without comparing the count to filesize.
            if (listener != null) {
                listener.onDownloadDone(urlstr);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
            if (listener != null) {
                listener.onDownloadError(urlstr);
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
