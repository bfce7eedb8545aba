/*
 * Static helpers that open a private preference file by name on each call and read or write values
 * in it. The list helpers store a string list as one JSON string through the same string
 * accessors, so lists and plain strings share one key space.
 */
package cn.galtalix.hongfuzhubao.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Values kept in named preference files: strings, and lists of strings stored as JSON.
 */
public class WoSharedPreference {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        // apply writes in the background, so the call returns before the value reaches disk,
        // although later reads in this process see the new value at once.
        prefs(context, name).edit().putString(key, value).apply();
    }

    /**
     * @return the stored list, or null when nothing is stored under the key.
     */
    public static ArrayList<String> getList(Context context, String name, String key) {
        String json = getString(context, name, key, null);
        return json == null ? null : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Adds a value that is neither empty nor already in the list.
     */
    public static void addToList(Context context, String name, String key, String value) {
        ArrayList<String> list = getList(context, name, key);
        if (list == null) {
            list = new ArrayList<>();
        }
        // An empty or duplicate value returns before any write; for example, adding "a" to ["a",
        // "b"] stores nothing.
        if (value == null || value.length() == 0 || list.contains(value)) {
            return;
        }
        list.add(value);
        putString(context, name, key, new Gson().toJson(list));
    }
}
