/*
 * Static boolean, long and string accessors over one private preferences file, "sp_name_sanclock".
 * The file is opened through the application context, so any Context can be passed in.
 */
package com.zalbenix.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        // apply writes in the background and returns nothing. putLong and putString instead commit
        // synchronously and return whether the write succeeded.
        prefs.edit().putBoolean(key, value).apply();
    }

    static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    static boolean putLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        return prefs.edit().putLong(key, value).commit();
    }
    static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        return prefs.edit().putString(key, value).commit();

    }
    static String getString(Context context,String key){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        // A missing key reads as an empty string. getStringWithDefault lets the caller choose
        // another fallback.
        return prefs.getString(key,"");
    }

    static String getStringWithDefault(Context context,String key,String value){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("sp_name_sanclock", Context.MODE_PRIVATE);
        return prefs.getString(key,value);
    }
}
