/*
 * Reuses DialogWordDetailAdapter's rows for the word page. release stops the shared dialog audio
 * player singleton, which ends any pronunciation still playing.
 */
package cn.com.en8848.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.com.en8848.model.WordDetailInfo;
import cn.com.en8848.utils.MediaUtilForDialog;

/**
 * 单词释义页（WordsDetailActivity）的列表：行与查词弹窗相同，离开页面时停掉读音
 */
public class WordDetailAdapter extends DialogWordDetailAdapter {

    public WordDetailAdapter(Activity activity, WordDetailInfo wordDetail, RecyclerView recyclerView) {
        super(activity, wordDetail);
    }

    public void release() {
        MediaUtilForDialog.getInstance().stop();
    }
}
