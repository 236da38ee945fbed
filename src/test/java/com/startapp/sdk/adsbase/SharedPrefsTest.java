/*
 * Checks that SharedPrefs gives back each typed value it stored, returns the default for a key
 * never stored, and reads a stored map back into a map the caller supplies.
 */
package com.startapp.sdk.adsbase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
	
	private final Context context = RuntimeEnvironment.getApplication();
	
	@Test
	public void typedValuesComeBackAndMissingKeysGiveTheDefault() {
		SharedPrefs.setBoolean(context, "b", true);
		SharedPrefs.setString(context, "s", "teks");
		SharedPrefs.setInt(context, "i", 7);
		SharedPrefs.setFloat(context, "f", 1.5f);
		// 1L << 40 is 1099511627776, beyond int range, so this checks that the long comes back
		// without truncation.
		SharedPrefs.setLong(context, "l", 1L << 40);
		assertEquals(true, SharedPrefs.getBoolean2(context, "b", false));
		assertEquals("teks", SharedPrefs.getString2(context, "s", null));
		// The getters hand back boxed values, so they are compared against Integer.valueOf and the
		// like.
		assertEquals(Integer.valueOf(7), SharedPrefs.getInt2(context, "i", 0));
		assertEquals(Float.valueOf(1.5f), SharedPrefs.getFloat2(context, "f", 0f));
		assertEquals(Long.valueOf(1L << 40), SharedPrefs.getLong2(context, "l", 0L));
		assertEquals("kosong", SharedPrefs.getString2(context, "tidak-ada", "kosong"));
		assertEquals(Integer.valueOf(3), SharedPrefs.getInt2(context, "tidak-ada", 3));
	}
	
	@Test
	public void mapComesBackAndAMissingKeyLeavesTheMap() {
		Map<String, String> saved = new HashMap<>();
		saved.put("nama", "Grup");
		saved.put("link", "abc");
		SharedPrefs.setMap(context, "peta", saved);
		Map<String, String> read = new HashMap<>();
		// getMap fills the map it is given rather than returning one.
		SharedPrefs.getMap(context, "peta", read);
		assertEquals(saved, read);
		// Reading a key that was never stored leaves the map's entries as they were.
		SharedPrefs.getMap(context, "peta-tidak-ada", read);
		assertEquals(saved, read);
	}
}
