/*
 * Caches user settings and the last read and played records in the fields of a single instance
 * built on the application context. The constructor loads every value once through the base class
 * getters, with defaults. After that, getters return only the cached fields. Each setter updates
 * its field and writes the same value under its key, so changes made to the store by other code
 * are not picked up by the getters.
 */
package cn.com.en8848;

import android.content.Context;
import android.text.TextUtils;

import cn.com.en8848.utils.BasePerferencesManager;

public class PreferencesManager extends BasePerferencesManager {
    // Preference Key
    private static final String DISPLAY_MODEL = "DISPLAY_MODEL";
    private static final String WIFI_DOWN = "WIFI_DOWN";
    private static final String BACKGROUND_PLAY = "BACKGROUND_PLAY";
    private static final String CONTENT_DISPLAY_SIZE = "CONTENT_DISPLAY_SIZE";
    private static final String DEFAULT_CHANNEL = "DEFAULT_CHANNEL";
    private static final String DEFAULT_CHANNEL_NAME = "DEFAULT_CHANNEL_NAME";
    private static final String DEFAULT_CHANNEL_TYPE = "DEFAULT_CHANNEL_TYPE";
    private static final String CHECK_UPDATE_TIME = "CHECK_UPDATE_TIME";
    private static final String GUIDE_VERSION = "GUIDE_VERSION";

    // 共享读记录信息
    private static final String READ_RECORD_TITLE = "read_record_title";
    private static final String READ_RECORD_TBNAME = "read_record_tbName";
    private static final String READ_RECORD_ID = "read_record_id";

    /**
     * Kept for the life of the process. getInstance passes the application context, so no Activity
     * is retained.
     */
    private static PreferencesManager instance;

    private boolean wifiDown;
    private boolean backgroundPlay;
    private int displayModel;
    private int contentDisplaySize;

    private String defaultChannel;
    private String defaultChannelName;
    private String defaultChannelType;

    // 上次更新检查时间
    private long checkUpdateTime;

    // 使用指导版本号
    private int guideVersion;

    // 共享读记录的信息
    private String readRecordTbName;
    private String readRecordId;
    private String readRecordTitle;

    // 共享播放记录的信息
    private String playingRecordTbName;
    private String playingRecordId;
    private String playingRecordTitle;

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static PreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesManager(context.getApplicationContext());
        }
        return instance;
    }

    private PreferencesManager(Context context) {
        super(context);
        loadData();
    }

    private void loadData() {
        // If an exception is thrown, loading stops. This field and every later one keep Java
        // defaults (0, false, null) instead of the listed fallbacks.
        try {
            displayModel = getInt(DISPLAY_MODEL, 1);
            wifiDown = getBoolean(WIFI_DOWN, false);
            backgroundPlay = getBoolean(BACKGROUND_PLAY, false);
            contentDisplaySize = getInt(CONTENT_DISPLAY_SIZE, Constants.CONTENT_DISPLAY_SMALL_SIZE);
            defaultChannel = getString(DEFAULT_CHANNEL, "1");
            defaultChannelName = getString(DEFAULT_CHANNEL_NAME, "每日英语");
            // The null default means there is no channel type until setDefaultChannel stores one.
            defaultChannelType = getString(DEFAULT_CHANNEL_TYPE, null);
            checkUpdateTime = getLong(CHECK_UPDATE_TIME, 0);
            guideVersion = getInt(GUIDE_VERSION, 0);

            // Record fields default to empty strings, so isReadRecord is false on a fresh install.
            readRecordTitle = getString(READ_RECORD_TITLE, "");
            readRecordTbName = getString(READ_RECORD_TBNAME, "");
            readRecordId = getString(READ_RECORD_ID, "");

            // Reading the PLAYING_RECORD keys before their declarations at the end of the class
            // works because they are compile-time constants.
            playingRecordTitle = getString(PLAYING_RECORD_TITLE, "");
            playingRecordTbName = getString(PLAYING_RECORD_TBNAME, "");
            playingRecordId = getString(PLAYING_RECORD_ID, "");
        } catch (Exception e) {
        }
    }

    public int getDisplayModel() {
        return displayModel;
    }

    public void setDisplayModel(int displayModel) {
        this.displayModel = displayModel;
        saveInt(DISPLAY_MODEL, displayModel);
    }

    public boolean isWifiDown() {
        return wifiDown;
    }

    public void setWifiDown(boolean wifiDown) {
        this.wifiDown = wifiDown;
        saveBoolean(WIFI_DOWN, wifiDown);
    }

    public boolean isBackgroundPlay() {
        return backgroundPlay;
    }

    public void setBackgroundPlay(boolean backgroundPlay) {
        this.backgroundPlay = backgroundPlay;
        saveBoolean(BACKGROUND_PLAY, backgroundPlay);
    }

    public int getContentDisplaySize() {
        return contentDisplaySize;
    }

    /**
     * Nothing checks the 0 to 2 range of Constants.CONTENT_DISPLAY_*. Any int is cached and saved
     * as given.
     */
    public void setContentDisplaySize(int contentDisplaySize) {
        this.contentDisplaySize = contentDisplaySize;
        saveInt(CONTENT_DISPLAY_SIZE, contentDisplaySize);
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    /**
     * The three values are set and saved together, so the cached id, name and type stay in step.
     */
    public void setDefaultChannel(String defaultChannel, String defaultChannelName, String defaultChannelType) {
        this.defaultChannel = defaultChannel;
        this.defaultChannelName = defaultChannelName;
        this.defaultChannelType = defaultChannelType;
        saveString(DEFAULT_CHANNEL, defaultChannel);
        saveString(DEFAULT_CHANNEL_NAME, defaultChannelName);
        saveString(DEFAULT_CHANNEL_TYPE, defaultChannelType);
    }

    public String getDefaultChannelName() {
        return defaultChannelName;
    }

    public String getDefaultChannelType() {
        return defaultChannelType;
    }

    public long getCheckUpdateTime() {
        return checkUpdateTime;
    }

    public void setCheckUpdateTime(long checkUpdateTime) {
        this.checkUpdateTime = checkUpdateTime;
        saveLong(CHECK_UPDATE_TIME, checkUpdateTime);
    }

    public int getGuideVersion() {
        return guideVersion;
    }

    public void setGuideVersion(int version) {
        this.guideVersion = version;
        saveInt(GUIDE_VERSION, version);
    }

    public String getReadRecordTitle() {
        return readRecordTitle;
    }

    public String getReadRecordTbName() {
        return readRecordTbName;
    }

    public String getReadRecordId() {
        return readRecordId;
    }

    public String getPlayingRecordTitle() {
        return playingRecordTitle;
    }

    public String getPlayingRecordTbName() {
        return playingRecordTbName;
    }

    public String getPlayingRecordId() {
        return playingRecordId;
    }

    /**
     * Arguments come in the order title, id, tbName, while the saves below go tbName, title, id.
     * Callers must pass the id second.
     */
    public void setReadRecord(String title, String id, String tbName) {
        readRecordTitle = title;
        readRecordTbName = tbName;
        readRecordId = id;

        saveString(READ_RECORD_TBNAME, tbName);
        saveString(READ_RECORD_TITLE, title);
        saveString(READ_RECORD_ID, id);
    }

    /**
     * Takes arguments in the same order as setReadRecord: title, id, tbName.
     */
    public void setPlayingRecord(String title, String id, String tbName) {
        playingRecordTitle = title;
        playingRecordTbName = tbName;
        playingRecordId = id;

        saveString(PLAYING_RECORD_TBNAME, tbName);
        saveString(PLAYING_RECORD_TITLE, title);
        saveString(PLAYING_RECORD_ID, id);
    }

    /**
     * Clears the record by writing null to all three keys. isReadRecord then reports false,
     * because TextUtils.isEmpty treats null as empty.
     */
    public void cleanReadRecord() {
        setReadRecord(null, null, null);
    }

    /**
     * True when the cached id is non-null and non-empty, whatever the title and table name hold.
     */
    public boolean isReadRecord() {
        if (!TextUtils.isEmpty(readRecordId))
            return true;
        return false;
    }

    // Preference Key
    private static final String PLAYING_RECORD_ID = "playing_record_id";
    private static final String PLAYING_RECORD_TBNAME = "playing_record_tbName";
    private static final String PLAYING_RECORD_TITLE = "playing_record_title";

}
