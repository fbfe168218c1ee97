/*
 * Base for preference stores that share one private SharedPreferences file, "app_preferences",
 * opened from the application context. Writes go through one editor held for the object's lifetime
 * and each save commits at once; reads are protected, so subclasses decide which keys callers see.
 */
package cn.com.en8848.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePerferencesManager {

    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

    public BasePerferencesManager(Context context){
        preferences = context.getApplicationContext().getSharedPreferences(
                "app_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveLong(String name, long value){
        editor.putLong(name, value);
        // commit writes synchronously on the calling thread and its success result is ignored; the
        // other save methods do the same.
        editor.commit();
    }

    protected long getLong(String name, long defaultValue){
        return preferences.getLong(name, defaultValue);
    }

    // 旧版 PreferencesManager（cn.com.en8848）用的存取方法
    public void saveInt(String name, int value){
        editor.putInt(name, value);
        editor.commit();
    }

    protected int getInt(String name, int defaultValue){
        return preferences.getInt(name, defaultValue);
    }

    public void saveBoolean(String name, boolean value){
        editor.putBoolean(name, value);
        editor.commit();
    }

    protected boolean getBoolean(String name, boolean defaultValue){
        return preferences.getBoolean(name, defaultValue);
    }

    public void saveString(String name, String value){
        editor.putString(name, value);
        editor.commit();
    }

    protected String getString(String name, String defaultValue){
        return preferences.getString(name, defaultValue);
    }
}
