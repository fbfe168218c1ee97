/*
 * Builds Intents for download events, each tagged with one of the action strings below. The
 * change, done and error builders carry the same four string extras, "spId", "spTbName",
 * "contentId" and "tbName"; the change builder adds an int "progress". The pause builder carries
 * only "rowId". Code that reads these Intents must use the same action strings and extra keys.
 */
package cn.com.en8848.util;

import android.content.Intent;
import android.os.Bundle;

public class Actions {
    /**
     * Each constant is the action of one builder below, so a filter on it matches only that kind
     * of Intent.
     */
    public static final String ACTION_DOWNLOAD_CHANGE = "cn.com.en8848.local.action.download_change";
    public static final String ACTION_DOWNLOAD_DONE = "cn.com.en8848.local.action.download_done";
    public static final String ACTION_DOWNLOAD_ERROR = "cn.com.en8848.local.action.download_error";
    public static final String ACTION_DOWNLOAD_PASE = "cn.com.en8848.local.action.download_pase";
    public static final String ACTION_BACK_HOME = "cn.com.en8848.local.action.back_home";


    /**
     * The progress value p is stored as-is under "progress"; nothing here checks its range.
     */
    public static Intent newDownLoadChangeIntent(String spId, String spTbName, String contentId, String tbName, int p){
        Intent intent = new Intent(ACTION_DOWNLOAD_CHANGE);
        Bundle bundle = new Bundle();
        bundle.putString("spId", spId);
        bundle.putString("spTbName", spTbName);
        bundle.putString("contentId", contentId);
        bundle.putString("tbName", tbName);
        bundle.putInt("progress", p);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newDownLoadDoneIntent(String spId, String spTbName, String contentId, String tbName){
        Intent intent = new Intent(ACTION_DOWNLOAD_DONE);
        Bundle bundle = new Bundle();
        bundle.putString("spId", spId);
        bundle.putString("spTbName", spTbName);
        bundle.putString("contentId", contentId);
        bundle.putString("tbName", tbName);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries the same four extras as the done Intent, so the action string is the only way to
     * tell a failure from a success.
     */
    public static Intent newDownLoadErrorIntent(String spId, String spTbName, String contentId, String tbName){
        Intent intent = new Intent(ACTION_DOWNLOAD_ERROR);
        Bundle bundle = new Bundle();
        bundle.putString("spId", spId);
        bundle.putString("spTbName", spTbName);
        bundle.putString("contentId", contentId);
        bundle.putString("tbName", tbName);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Unlike the other builders, this one identifies the download by a single "rowId" string
     * rather than the four-key set.
     */
    public static Intent newDownLoadPaseIntent(String rowId) {
        Intent intent = new Intent(ACTION_DOWNLOAD_PASE);
        Bundle bundle = new Bundle();
        bundle.putString("rowId", rowId);
        intent.putExtras(bundle);
        return intent;
    }
}
