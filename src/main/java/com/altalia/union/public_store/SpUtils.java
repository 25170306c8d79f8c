/*
 * Reads and writes values in one private SharedPreferences file. Plain values are stored under the
 * type of the value passed in, and user info is stored as a Gson JSON string. Each write is
 * committed with apply, which returns at once and saves in the background. get picks its reader
 * from the type of the default, so read a key with a default of the same type it was saved with.
 */
package com.altalia.union.public_store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.altalia.union.entity.UserInfo;

/**
 * SharedPreferences 存取工具
 */
public class SpUtils {
    private static final String FILE_NAME = "union_data";
    private static final String KEY_USER_INFO = "UserInfo";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按value的类型存储。Any other type is stored as its string form.
     */
    public static void put(Context context, String key, Object value) {
        // Each call opens its own editor and applies one key, so separate puts are not grouped
        // together.
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types and null go through String.valueOf, so a Double 1.5 is saved as "1.5"
            // and null is saved as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 读取数据，按defaultValue的类型读取，不存在时返回defaultValue
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            // The default's type chooses the reader, so an Integer default reads an int and falls
            // back to that default when the key is absent.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A String or null default, or any other type, reads a string. A value saved from a Double
        // therefore comes back as a String, not a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 保存用户信息（JSON），传null时清除
     */
    public static void putUserInfo(Context context, UserInfo userInfo) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (userInfo == null) {
            editor.remove(KEY_USER_INFO);
        } else {
            // The whole object is saved as one JSON string under a single key, replacing any
            // earlier user.
            editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        }
        editor.apply();
    }

    /**
     * 读取用户信息，没有时返回null
     */
    public static UserInfo getUserInfo(Context context) {
        String json = getSp(context).getString(KEY_USER_INFO, null);
        if (json == null) {
            return null;
        }
        // The JSON is parsed back into a new UserInfo, so changes made to the returned object are
        // not saved until putUserInfo is called again.
        return new Gson().fromJson(json, UserInfo.class);
    }
}
