/*
 * Singleton over BasePerferencesManager that keeps the last update-check time both in memory and
 * in storage under CHECK_UPDATE_TIME.
 */
package cn.com.en8848.global;

import android.content.Context;

import cn.com.en8848.utils.BasePerferencesManager;

public class PreferencesManager extends BasePerferencesManager {
	private static PreferencesManager instance;

	/**
	 * Created on the first call and bound to the application context, so the context passed in is
	 * not retained.
	 */
	public static PreferencesManager getInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesManager(context.getApplicationContext());
		}
		return instance;
	}
	private long checkUpdateTime;

	private PreferencesManager(Context context) {
		super(context);
		loadCheckUpdateTime();
	}

	private void loadCheckUpdateTime() {
		try {
			// Read once at construction; if getLong throws, the field keeps its default of 0.
			checkUpdateTime = getLong("CHECK_UPDATE_TIME", 0l);
		} catch (Exception ignored) {
		}
	}

	public long getCheckUpdateTime() {
		return checkUpdateTime;
	}

	/** 上次检查更新的时间，即 CheckUpdateTime */
	public long getLastCheckTime() {
		return getCheckUpdateTime();
	}

	public void setLastCheckTime(long time) {
		setCheckUpdateTime(time);
	}

	/**
	 * Updates the cached field and persists it, so the getters agree both now and after a restart.
	 */
	public void setCheckUpdateTime(long checkUpdateTime) {
		this.checkUpdateTime = checkUpdateTime;
		saveLong("CHECK_UPDATE_TIME", checkUpdateTime);
	}
}
