/*
 * Keeps the user's channel list in memory and in the cache file channel.bk as Gson JSON, using
 * static fields behind one lazily created instance. The constructor restores the cached list and
 * builds a map from classid to position. Both save methods replace the in-memory list, rewrite the
 * cache and notify every registered listener while holding a lock on the list.
 */
package cn.com.en8848;

import android.content.Context;
import android.text.TextUtils;

import cn.com.en8848.model.Channel;
import cn.com.en8848.util.DataCashUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelManager {
    private static final String TAG = ChannelManager.class.getSimpleName();
    private static ChannelManager mInstance;
    /**
     * getChannels hands out this live list. It is only ever cleared and refilled, never
     * reassigned, so anyone holding the reference sees every later save.
     */
    private static List<Channel> sChannel = new ArrayList<>();
    /**
     * Maps each classid to its index in sChannel. For example, classids 10 then 7 give {10=0,
     * 7=1}. A repeated classid keeps its last index.
     */
    private static HashMap<String, Integer> sOrder = new HashMap<>();
    private static List<OnChannelChangeListener> mListener = new ArrayList<>();

    private DataCashUtil cash;

    public static ChannelManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ChannelManager(context);
        }
        return mInstance;
    }

    public void addListener(OnChannelChangeListener listener) {
        mListener.add(listener);
    }

    public void removeListener(OnChannelChangeListener listener) {
        mListener.remove(listener);
    }

    public interface OnChannelChangeListener {
        void onChannelChange(List<Channel> channels);
    }

    private ChannelManager(Context context) {
        cash = new DataCashUtil(context, "channel.bk");
        // Any failure while loading or parsing is logged and leaves sChannel unchanged, which
        // means empty on a fresh start.
        try {
            cash.load();
            String json = cash.getData();
            if (!TextUtils.isEmpty(json)) {
                Type typeClass = new TypeToken<List<Channel>>() {
                }.getType();
                List<Channel> list = new Gson().fromJson(json, typeClass);
                sChannel.clear();
                sChannel.addAll(list);
                initOrder();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "栏目加载老数据出现异常！");
        }
    }

    private void initOrder() {
        sOrder.clear();
        int intOrder = 0;
        for (Channel channel : sChannel) {
            sOrder.put(channel.getClassid(), intOrder++);
        }
    }

    public List<Channel> getChannels() {
        return sChannel;
    }

    public void saveChannel(List<Channel> mChannelList) {
        synchronized (sChannel) {
            // Copying first keeps the data when the caller passes sChannel itself. Otherwise clear
            // would empty that list before addAll reads from it.
            List<Channel> copy = new ArrayList<>(mChannelList);
            sChannel.clear();
            sChannel.addAll(copy);
            String json = new Gson().toJson(mChannelList);
            cash.save(json);
            // Listeners run inside the lock, and they receive the caller's list rather than
            // sChannel.
            for (OnChannelChangeListener lis : mListener) {
                lis.onChannelChange(mChannelList);
            }
        }
    }

    public void saveChannelByOrder(List<Channel> mChannels) {
        synchronized (sChannel) {
            List<Channel> copy = new ArrayList<>(mChannels);
            sChannel.clear();
            sChannel.addAll(copy);
            String json = new Gson().toJson(mChannels);
            cash.save(json);
            for (OnChannelChangeListener lis : mListener) {
                lis.onChannelChange(mChannels);
            }
        }
    }
}
