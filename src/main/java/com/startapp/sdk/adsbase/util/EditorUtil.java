package com.startapp.sdk.adsbase.util;

import android.content.SharedPreferences;

public class EditorUtil {
	
	/** Saves the edit: in memory at once, on disk in the background. */
	public static void save(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
