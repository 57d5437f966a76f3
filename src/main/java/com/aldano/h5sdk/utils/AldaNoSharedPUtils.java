/*
 * Static helpers that read and write single values in one private SharedPreferences file named by
 * SP_NAME. Each getter returns the caller's fallback value when the key is absent, and each writer
 * opens an editor, applies one change and calls commit, which writes synchronously on the calling
 * thread. Most methods go through getApplicationContext, but remove and contains use the passed
 * context directly; both open the same named file within the app, so they see the same data.
 */
package com.aldano.h5sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存一些小数据(非SQLLite存储)
 *
 */

public class AldaNoSharedPUtils {

	/**
	 * 数据存储/获取的xml文件名称
	 */
	private final static String SP_NAME = "aldano_h5_sp_storage";

	/**
	 * 从xml中获取string数据
	 *
	 * @param context
	 * @param name
	 * @param key 默认值
	 * @return
	 */
	public static String getString(Context context, String name, String key) {
		// The third argument, despite its name, is the default returned when no entry exists under
		// name.
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(name, key);
	}

	/**
	 * 保存string数据到xml
	 * 
	 * @param context
	 * @param name
	 * @param name1
	 */
	public static void putString(Context context, String name, String name1) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(name, name1);
		// commit blocks until the write finishes and returns a success flag, which is discarded
		// here; switching to apply would make the write asynchronous.
		editor.commit();
	}

	/**
	 * 清除本例的信息，但不是全部清除
	 * 
	 * @param context
	 * @param name
	 */
	public static void remove(Context context, String name) {
		// Calls getSharedPreferences on the given context itself, not its application context.
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(name);
		editor.commit();
	}

	/**
	 * 全部清空
	 * 
	 * @param context
	 */
	public static void clear(Context context) {
		// Removes every key in this one file, leaving other preference files of the app untouched.
		SharedPreferences.Editor sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		sp.clear();
		sp.commit();
	}

	public static boolean getBoolean(Context context, String name, boolean value) {
		// As with the other typed getters, SharedPreferences throws ClassCastException if the key
		// holds a value of a different type.
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(name, value);
	}

	public static void putBoolean(Context context, String name, boolean value) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static int getInt(Context context, String name, int value) {
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(name, value);
	}

	public static void putInt(Context context, String name, int value) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	public static float getFloat(Context context, String name, float value) {
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getFloat(name, value);
	}

	public static void putFloat(Context context, String name, float value) {
		SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(name, value);
		editor.commit();
	}

	/**
	 * 是否包含此字段
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static boolean contains(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// True whenever any value of any type is stored under name.
		return sp.contains(name);
	}

}
