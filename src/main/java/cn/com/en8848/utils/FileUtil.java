/*
 * Small file helpers: text files in the app's private files directory are written and read back as
 * whole strings, bitmaps are saved as JPEGs under a photo folder on external storage, and an image
 * can be fetched over HTTP. writeFile replaces a file by name, and readFile first checks it with
 * fileExists and returns null when it is absent. The photo helpers share photoDir, and saveBitmap
 * uses photoExists and createPhotoDir to make that folder before writing. Errors are printed or
 * logged and reported as false or null instead of thrown.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    /**
     * 判断app文件是否存在
     */
    public static boolean fileExists(Context context, String fileName) {
        // Resolves the name against the app's private files directory, the same place
        // openFileOutput and openFileInput use, so it matches what writeFile creates.
        return new File(context.getFilesDir(), fileName).exists();
    }

    /**
     * 写文件
     */
    public static boolean writeFile(Context context, String fileName, String data) {
        boolean result = false;

        FileOutputStream fileOutputStream = null;
        try {
            // MODE_PRIVATE replaces any existing content rather than appending; the string is
            // encoded with the platform default charset.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(data.getBytes());
            // Set only after the write returns, so any exception leaves the result false.
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is null when openFileOutput itself failed, so close is skipped in that
            // case.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 读文件
     */
    public static String readFile(Context context, String fileName) {
        String result = null;
        // A missing file returns null without opening anything.
        if (fileExists(context, fileName)) {

            FileInputStream fileInputStream = null;
            try {
                //文件操作流
                fileInputStream = context.openFileInput(fileName);
                if (fileInputStream != null) {
                    //新建一个buffer用于缓存
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Copies in 1024-byte chunks until read returns -1, so a file of any size ends
                    // up whole in the byte array.
                    while (true) {
                        int length = fileInputStream.read(buffer);
                        if (length == -1) {
                            break;
                        }
                        //从buffer里面往ByteArrayOutputStream中写,0 表示从起始位置写,length表示写的长度
                        outputStream.write(buffer, 0, length);
                    }
                    fileInputStream.close();
                    outputStream.close();
                    // Decoded with the platform default charset, matching how writeFile encoded
                    // it.
                    result = new String(outputStream.toByteArray());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes again in case an exception skipped the close above; closing an already
                // closed FileInputStream has no effect.
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Built once at class load from the external storage root; every photo path below is this
     * prefix plus a name, which is why it ends in a slash.
     */
    public static String photoDir = Environment.getExternalStorageDirectory() + "/Photo_USER/";

    /**
     * 把图片保存到 SD卡当前文件夹
     */
    public static void saveBitmap(Bitmap mBitmap, String savePath) {
        try {
            // An empty name makes photoExists and createPhotoDir act on photoDir itself.
            if (!FileUtil.photoExists("")) {
                FileUtil.createPhotoDir("");
            }
            // The extension is appended here, so savePath is a bare name: "avatar" becomes
            // photoDir + "avatar.jpg".
            File savePic = new File(photoDir, savePath + ".jpg");
            LogUtil.error("imagepath", savePic.toString());
            // An older file with that name is removed first so the new JPEG replaces it.
            if (savePic.exists()) {
                savePic.delete();
            }
            FileOutputStream fos = new FileOutputStream(savePic);
            // JPEG at quality 90; the stream is flushed and closed only when compress and flush do
            // not throw.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件存不存在
     */
    public static boolean photoExists(String Dir){
        File file = new File(photoDir+Dir);
        // Both a plain file and a directory at this path count as existing.
        if(file.isFile())   return true;
        return file.exists();
    }

    /**
     * 创建文件夹
     */
    public static File createPhotoDir(String Dir){
        File dir = new File(photoDir+Dir);
        // The folder is created only when external storage is mounted, and mkdir makes a single
        // level, so the parent must already exist; the File is returned either way.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            System.out.println("createSDDir:"+dir.getAbsolutePath());
            System.out.println("createSDDir:"+dir.mkdir());
        }
        return dir;
    }

    /**
     * SD 卡根目录，未挂载时为 null（旧版分享图片路径）
     */
    public static String getSDPath() {
        // Returns null unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * 下载网络图片，失败时返回 null（旧版第三方登录头像）
     */
    public static Bitmap getHttpBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set, at 5000 ms.
            conn.setConnectTimeout(5000);
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so callers get null both for
            // that and for an IOException.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            LogUtil.error("FileUtil", "getHttpBitmap: " + e);
            return null;
        }
    }
}
