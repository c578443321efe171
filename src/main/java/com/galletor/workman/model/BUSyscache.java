/*
 * Stores download-resume state in a private SharedPreferences file named from the app_name string
 * resource plus a fixed suffix. updateSharedPreferance writes all three values in one edit, and
 * each getter reads one back, with a default when nothing is stored yet.
 */
package com.galletor.workman.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galletor.workman.R;

public class BUSyscache {
	
	String userId;
	private static final String CACHE_USERINFO = "CATCH_USERINFO";
	private static final String KEY_BREAKPOINT = "breakPoint";
	private static final String KEY_ISDOWNLOADSUCCESS = "isDownloadSuccess";
	private static final String KEY_LASTVERSION = "lastVersion";
	
	/**
	 * 得到相依赖属性
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPreferences(Context context){
		// The preferences are looked up again on every call, and MODE_PRIVATE limits the file to
		// this app.
		return context.getSharedPreferences(context.getString(R.string.app_name)+CACHE_USERINFO, Context.MODE_PRIVATE);
	}
	
	/***
	 * 更新相依赖属性
	 * @param context
	 * @param breakpoint
	 * @param isDownloadSuccess
	 * @param lastVersion
	 */
	public static void updateSharedPreferance(Context context,long breakpoint,boolean isDownloadSuccess,String lastVersion){
		SharedPreferences.Editor spEditor = getPreferences(context).edit();
		spEditor.putLong(KEY_BREAKPOINT, breakpoint);
		spEditor.putBoolean(KEY_ISDOWNLOADSUCCESS, isDownloadSuccess);
		spEditor.putString(KEY_LASTVERSION, lastVersion);
		// commit writes to disk synchronously on the calling thread, so the three values are saved
		// together before the method returns.
		spEditor.commit();
	}
	public static Long getBreakpoint(Context context){
		Long iReturn = 0l;
		try {
			// Any exception during the read, such as a value of another type stored under this
			// key, gives 0, the same result as a missing key.
			iReturn = getPreferences(context).getLong(KEY_BREAKPOINT,0);
		} catch (Exception e) {
			iReturn = 0l;
		}
		return iReturn;
	}
	public static Boolean isDownloadSuccess(Context context){
		return getPreferences(context).getBoolean(KEY_ISDOWNLOADSUCCESS, false);
	}
	public static String getLastVersion(Context context){
		// "1.0" is returned until a version has been stored.
		return getPreferences(context).getString(KEY_LASTVERSION, "1.0");
	}
}
