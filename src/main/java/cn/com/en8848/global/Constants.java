/*
 * Storage path constants built from the external storage root. The Directorys paths are resolved
 * when that nested class first loads, and mp3Directory is resolved when the interface itself
 * loads.
 */
package cn.com.en8848.global;

import android.os.Environment;

import cn.com.en8848.R;

import java.io.File;

public interface Constants {
    public class Directorys {

        public static String storageRoot = Environment.getExternalStorageDirectory().toString();
        /**
         * Resolves a string resource through App.getAppContext, so it needs App.onCreate to have
         * run first; with a null context this initialiser throws.
         */
        public static final String appDirectory = storageRoot + File.separator + App.getAppContext().getString(R.string.app_name_directory_name) + File.separator;
        public final static String tempDirectory = appDirectory + "temp" + File.separator;
        public final static String downloadDirectory = appDirectory + "download" + File.separator;
        public final static String UPDATE = appDirectory + "update" + File.separator;
    }

    /**
     * A fixed path under external storage that does not depend on appDirectory.
     */
    String mp3Directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaoe/download/MP3/";
}
