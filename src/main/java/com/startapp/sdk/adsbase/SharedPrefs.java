/*
 * Caches one application-wide SharedPreferences file in a static field and offers typed get and
 * set helpers over it. Each getter reads through with the caller's default, and each setter opens
 * an editor, puts one value and passes it to EditorUtil.save. A string map is stored as JSON
 * object text under one string key and is read back by parsing that text.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

import com.startapp.sdk.adsbase.util.EditorUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefs {
	private static SharedPreferences prefs;
	private static final String TAG = SharedPrefs.class.getSimpleName();
	
	public static SharedPreferences getPrefs(Context context) {
		// Only the first call's context matters; later calls return the cached instance whatever
		// context they pass.
		if (prefs == null) {
			prefs = context.getApplicationContext().getSharedPreferences("com.startapp.sdk", Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	public static Boolean getBoolean2(Context context,String key, Boolean defValue) {
		// defValue must not be null, since it is unboxed for the platform call; the same holds for
		// the other typed getters and setters.
		return getPrefs(context).getBoolean(key, defValue);		
	}

	public static void setBoolean(Context context,String key, Boolean value) {
		EditorUtil.save(getPrefs(context).edit().putBoolean(key, value));
	}

	public static String getString2(Context context,String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}
	
	public static void setString(Context context,String key, String value) {
		EditorUtil.save(getPrefs(context).edit().putString(key, value));		
	}

	public static Integer getInt2(Context context,String key, Integer defValue) {
        return getPrefs(context).getInt(key, defValue);
	}
	
	public static void setInt(Context context,String key, Integer value) {
		EditorUtil.save(getPrefs(context).edit().putInt(key, value));
	}
	
	public static Float getFloat2(Context context,String key, Float defValue) {
        return getPrefs(context).getFloat(key, defValue);
	}
	
	public static void setFloat(Context context,String key, Float value) {
		EditorUtil.save(getPrefs(context).edit().putFloat(key, value));
	}
	
	public static Long getLong2(Context context,String key, Long defValue) {
        return getPrefs(context).getLong(key, defValue);
	}
	
	public static void setLong(Context context,String key, Long value) {
		EditorUtil.save(getPrefs(context).edit().putLong(key, value));
	}
	
	public static void setMap(Context context,String key, Map<String, String> map) {
		// A map of a to 1 is stored as {"a":"1"}, and an empty map as {}.
		setString(context,key, new JSONObject(map).toString());		
	}
	
	// Copies the entries stored as a JSON object under key into the given map.
	public static void getMap(Context context,String key, Map<String, String> map) {
    	String mapStr = getString2(context,key,null);
    	// A missing key leaves the map untouched.
    	if (mapStr != null) {
    		// Text that does not parse as a JSON object is caught below, and the map stays as it
    		// was.
    		try {
    			JSONObject json = new JSONObject(mapStr);
    			for (Iterator<String> ks = json.keys();ks.hasNext();) {
    				String k = ks.next();
    				// Keys already in the map are overwritten, while other entries are kept.
    				map.put(k,(String) json.get(k));
    			}
    		}	catch (JSONException e) {
    		}
    	}
	}
}
