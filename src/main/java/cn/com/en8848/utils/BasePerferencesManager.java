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
        editor.commit();
    }

    protected long getLong(String name, long defaultValue){
        return preferences.getLong(name, defaultValue);
    }
}
