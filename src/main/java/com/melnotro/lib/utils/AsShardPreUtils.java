/*
 * Stores and reads typed values through Android SharedPreferences. Each overload without a
 * file-name parameter delegates to its named-file twin with the fixed name "whrjwh", so default
 * and custom files run through the same code. Every write opens the file in MODE_PRIVATE, puts one
 * value and commits, returning commit's result. Reads fall back when the key is absent: "" for
 * strings, false or a caller default for booleans, and -1 for long, int and float. getInstant
 * hands out one shared instance, which keeps no data of its own.
 */
package com.melnotro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @desc SharedPreferences 工具类
 */
public class AsShardPreUtils {
    /**
     * Lazily created by getInstant; the class has no other fields, so each method works only
     * through the Context it is given.
     */
    private static AsShardPreUtils preferProcesser;

    /**
     * The first call constructs the instance, and later calls return that same object.
     */
    public static AsShardPreUtils getInstant(){
        if(preferProcesser == null){
            preferProcesser = new AsShardPreUtils();
        }
        return preferProcesser;
    }

    /**
     * 存入默认偏好设置文件 "whrjwh"
     * @param context
     * @param key
     * @param value
     * @return
     */
    public boolean setStrPreference(Context context, String key, String value){
        // Uses the default file "whrjwh"; its keys are separate from those in any file named
        // through the type parameter.
        return setStrPreference(context, "whrjwh", key, value);
    }

    /**
     * 存入指定名称的偏好设置文件，不同文件之间互不影响
     * @param context
     * @param type 偏好设置文件名
     * @param key
     * @param value
     * @return
     */
    public boolean setStrPreference(Context context, String type, String key, String value){
        // MODE_PRIVATE restricts the file to the calling app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the change reached storage; that boolean
        // is what callers receive.
        return editor.commit();
    }

    public boolean setBoolPreference(Context context,String key, boolean value){
        return setBoolPreference(context, "whrjwh", key, value);
    }

    public boolean setBoolPreference(Context context, String type, String key, boolean value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }


    public boolean setLongPreference(Context context, String key, long value){
        return setLongPreference(context, "whrjwh", key, value);
    }

    public boolean setLongPreference(Context context, String type, String key, long value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean setIntPreference(Context context, String key, int value){
        return setIntPreference(context, "whrjwh", key, value);
    }

    public boolean setIntPreference(Context context, String type, String key, int value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public String getStrPreferenceByParamName(Context context, String key){
        return getStrPreferenceByParamName(context, "whrjwh", key);
    }

    public String getStrPreferenceByParamName(Context context, String type, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        // An absent key yields "" rather than null, so a missing key looks the same as a stored
        // empty string. A key stored under another type throws ClassCastException.
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolPreferenceByParamName(Context context, String key, boolean defaultValue){
        return getBoolPreferenceByParamName(context, "whrjwh", key, defaultValue);
    }

    public boolean getBoolPreferenceByParamName(Context context, String type, String key, boolean defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolPreferenceByParamName(Context context, String key){
        return getBoolPreferenceByParamName(context, "whrjwh", key);
    }

    public boolean getBoolPreferenceByParamName(Context context, String type, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        // The fallback is false, so this overload matches the defaultValue overload only when that
        // caller passes false.
        return sharedPreferences.getBoolean(key, false);
    }

    public Long getLongPreferenceByParamName(Context context, String key){
        return getLongPreferenceByParamName(context, "whrjwh", key);
    }

    public Long getLongPreferenceByParamName(Context context, String type, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        // -1 marks an absent key, so a stored -1 cannot be told apart from a missing one. The
        // primitive is autoboxed into Long, so the result is never null.
        return sharedPreferences.getLong(key, -1);
    }

    public int getIntPreferenceByParamName(Context context, String key){
        return getIntPreferenceByParamName(context, "whrjwh", key);
    }

    public int getIntPreferenceByParamName(Context context, String type, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        // Uses the same -1 fallback as the long reader, so a stored -1 is likewise
        // indistinguishable from a missing key.
        return sharedPreferences.getInt(key, -1);
    }
    public float getFloatPreferenceByParamName(Context context, String key){
        return getFloatPreferenceByParamName(context, "whrjwh", key);
    }
    
    /**
     * Private, so floats can be read only from the default file through the public overload above.
     */
    private float getFloatPreferenceByParamName(Context context, String type, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, -1);
    }
    
    public boolean setFloatPreference(Context context, String key, float value){
        return setFloatPreference(context, "whrjwh", key, value);
    }
    
    /**
     * Also private, so float writes stay in the default file, matching the readers.
     */
    private boolean setFloatPreference(Context context, String type, String key, float value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(type, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }
    
    //移除该SharedPreference name="whrjwh"中的该key所确定的值
    public boolean removeSharedPreferenceByKey(Context context, String key){
        // Always targets the default file; this class offers no way to remove a key from a file
        // named by type.
        SharedPreferences sharedPreferences = context.getSharedPreferences("whrjwh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        return editor.commit();
    }
}
