package com.renrorex.grupwa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not a test): mvn -q test -Dtest=LaunchApp
 * Starts the launcher activity, lets it run, and prints its title and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	
	@Test
	public void launch() throws Exception {
		Activity activity = Screen.start();
		Screen.waitFor(3000);
		System.out.println("Judul: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
		print(activity.findViewById(R.id.linear12));
	}
	
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
