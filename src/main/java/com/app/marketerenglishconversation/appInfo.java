/*
 * Holds app-wide settings and helpers as static members: connectData opens the shared database
 * handle in the app's internal files directory, and pairs of save and get methods write and read
 * one private SharedPreferences file named by prefName. Other helpers delete or measure a cache
 * folder on external storage, format byte counts and strip numeric prefixes from topic titles.
 * USING_STREAMING_AUDIO is static state that readConfig loads and saveConfig persists.
 */
package com.app.marketerenglishconversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.app.Data.category12;
import com.app.Data.dataProvider;

import java.io.File;

public class appInfo {
    public static String EXTERNAL_PATH = "USAEnglish";
	public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";

	/**
	 * Defaults to streaming until readConfig finds a stored value.
	 */
	public static boolean USING_STREAMING_AUDIO = true;
	public static String prefName = "USAEnglish";
	public static String prefStreamingEnabled = "USAEn_StreamingEnabled";

	public static final String DATABASE_NAME = "AmericanEn_20161130.db";
	public static dataProvider db;
	/**
	 * Each call replaces the shared db handle, so it has to run before any code uses db.
	 */
	public static void connectData(Context pContext) {
	    String DestinationFile = pContext.getFilesDir().getPath() + File.separator + DATABASE_NAME;
		db = new dataProvider(pContext, DestinationFile, null, 1);
	}

	public static String getFileName(String pURL) {
		return pURL.substring(pURL.lastIndexOf('/')+1, pURL.length());
	}
	public static void saveConfig(Context context) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		// Stored as 1 or 0 rather than a boolean; readConfig compares the stored value against 1.
		editor.putInt(prefStreamingEnabled, USING_STREAMING_AUDIO?1:0);
		editor.commit();
	}

	public static void readConfig(Context context) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Overrides the static default only when the key exists, so a first run keeps streaming
		// on.
		if (settings.contains(prefStreamingEnabled)) {
			USING_STREAMING_AUDIO = settings.getInt(prefStreamingEnabled, 1)==1;
		}
	}

	public static void saveCacheFavorite(Context context, String listFavorite) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putString("listFavorite", listFavorite);
		editor.commit();
	}

	public static String getCacheFavorite(Context context) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Returns an empty string when no favorites list has been saved.
		return settings.getString("listFavorite", "");
	}

	/*
	 * Last Version Code
	 */
	public static void saveLastVersionCode(Context context, int pBCVersionCode) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt("BCVersionCode", pBCVersionCode);
		editor.commit();
	}

	public static int getLastVersionCode(Context context) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Returns 0 when no version code has been saved.
		return settings.getInt("BCVersionCode", 0);
	}
	
	/*
	 * Last conversation
	 */
	public static void saveLastConversation(Context context, category12 pCategory12) {
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putString("Category1", pCategory12.Category1);
		editor.putString("Category2", pCategory12.Category2);
		editor.putInt("Category2ID", pCategory12.Category2ID);
		editor.putString("Category2Name", pCategory12.Category2Name);
		editor.putString("Favorite", pCategory12.Favorite);
		editor.commit();
	}
	
	public static category12 getLastConversation(Context context) {
		category12 category12Last = null;
		final SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Category2ID serves as the presence marker; without it the method returns null, so
		// callers must handle a missing last conversation.
		if (settings.contains("Category2ID")) {
			String Category1 = settings.getString("Category1", "");
			String Category2 = settings.getString("Category2", "");
			int Category2ID = settings.getInt("Category2ID", 0);
			String Category2Name = settings.getString("Category2Name", "");
			String Favorite = settings.getString("Favorite", "");
			// The sixth constructor argument is not stored by saveLastConversation and is rebuilt
			// as an empty string.
			category12Last = new category12(Category1, Category2, Category2ID, Category2Name, Favorite, "");
		}
		return category12Last;
	}

	public static void deleteCache() {
		// Deletes only the folder's direct entries and does not recurse; a subfolder that still
		// holds files is not removed.
		File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + EXTERNAL_PATH);
		// Check if directory exists
		if(dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				new File(dir, children[i]).delete();
			}
		}
	}

	public static long dirSize(File dir) {
		// Adds file lengths and recurses into subdirectories; a path that does not exist counts as
		// 0 bytes.
		if (dir.exists()) {
			long result = 0;
			File[] fileList = dir.listFiles();
			for(int i = 0; i < fileList.length; i++) {
				// Recursive call if it's a directory
				if(fileList[i].isDirectory()) {
					result += dirSize(fileList[i]);
				} else {
					// Sum the file size in bytes
					result += fileList[i].length();
				}
			}
			return result; // return the file size
		}
		return 0;
	}

	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit) return bytes + " B";
		// exp picks the unit power: for 1536 bytes with si false, log(1536)/log(1024) is about
		// 1.06 and truncates to 1, so the prefix is "Ki" and the result is "1.5 KiB"; with si true
		// the same bytes give "1.5 kB".
		int exp = (int) (Math.log(bytes) / Math.log(unit));
		String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
		return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
	}

	/*
	 * Convert 1.1 Cook at home -> Cook at home
	 * 
	 * example:
	 *    Category1    After standardise
	 *        1.1      Cook at home
	 *        1.11.12.3  Cook at home
	 *        2.1.1   Talk about sports    
	 */
	public static String standardiseTopText(String pStr) {
		// Keeps the trimmed text after the first space, so the number in front can have any
		// length; the input is expected to contain a space.
		int vPosOfSpace = pStr.indexOf(' ');
		return pStr.substring(vPosOfSpace).trim();
	}
}
