/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize sums both trees recursively and formats the total
 * with a unit. clearCache deletes both trees depth first.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 用于管理清除应用程序的缓存
 */

public class DataCleanManager
{
    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context)
    {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return (formatFileSize(cacheSize));
    }


    /**
     * 清除缓存
     */
    public static void clearCache(Context context)
    {
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 删除方法  清空目录
     */
    public static boolean deleteDirectory(File dir)
    {
        // Deletes children depth first, then the directory itself, so the cache directory is
        // removed too. The first child that fails to delete stops the walk with false, and a null
        // directory counts as success.
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }

        return dir == null ? true : dir.delete();
    }

    /**
     * 获取目录文件大小
     */
    public static long getFolderSize(File dir)
    {
        long dirSize = 0;
        try
        {
            // A null dir, or a path that is not a directory, makes listFiles or the length read
            // throw. The exception is caught and the sum so far is returned, which is 0 in those
            // cases.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                if (files[i].isDirectory())
                {
                    dirSize += getFolderSize(files[i]);
                } else
                {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(double size)
    {
        // Below 1024 bytes the result is "0K". Otherwise the size is shown in the largest unit
        // that stays under 1024 and rounded half up to two places, so 1536 bytes gives "1.50KB"
        // and 5242880 bytes gives "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1)
        {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1)
        {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1)
        {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1)
        {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
