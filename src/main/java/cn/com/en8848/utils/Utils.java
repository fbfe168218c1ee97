/*
 * Takes the last segment of a slash-separated path or URL, and deletes single files or whole
 * directory trees.
 */
package cn.com.en8848.utils;

import java.io.File;

public class Utils {
    public static String getFileName(String url){
        String temp = "";
        if (url != null && !url.equals("")) {
            String[] split = url.split("/");
            temp = split[split.length - 1];
        }
        return temp;
    }
    //根据路径删除文件夹或文件
    public static void deleteByPath(String path){
        // deleteRecursively empties a directory but leaves the directory itself, so the path is
        // deleted afterwards.
        deleteRecursively(new File(path));
        new File(path).delete();
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // Any exception, such as a null from listFiles on an unreadable directory, ends the walk
        // silently.
        try {
            if (fileOrDirectory.isDirectory()) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                    child.delete();
                }
            } else {
                fileOrDirectory.delete();
            }
        }catch (Exception e){
        }
    }
}
