/*
 * Walks the app from the activity the package manager names as its launcher entry, printing every
 * screen it reaches as an indented text outline. Each tap clicks that row of the current screen. A
 * started activity becomes the current screen, while a dialog is only printed, so the next tap
 * still goes to the same list; every tapped screen must be a ListActivity.
 */
package com.brirotro.MathRefFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android's launcher does and prints each screen. Run only as
 * mvn -q test -Dtest=Launcher [-Dtaps=N,M,...]: each number taps that row of the screen shown, and
 * the activity (or tool dialog) that the tap opens is followed and printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	
	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null when no launcher activity is declared, and start then fails.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = start(intent);
		print(screen.getTitle(), screen.findViewById(android.R.id.content));
		String taps = System.getProperty("taps", "");
		// An unset or empty property means no taps, and a value that is not a whole number fails
		// in parseInt.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
			int row = Integer.parseInt(tap.trim());
			shadowOf(((ListActivity) screen).getListView()).performItemClick(row);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = start(next);
				print(screen.getTitle(), screen.findViewById(android.R.id.content));
			} else if (ShadowDialog.getLatestDialog() != null) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				print(shadowOf(dialog).getTitle(), dialog.findViewById(android.R.id.content));
			}
		}
	}
	
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
	
	static void print(CharSequence title, View content) throws Exception {
		System.out.println("== " + title);
		print(content, "");
	}
	
	/** Prints the texts, images and pages of a view tree; a list prints every row of its adapter. */
	static void print(View view, String indent) throws Exception {
		// A Button or EditText is a TextView and prints its text here. An empty TextView matches
		// no branch and prints nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[image]");
		} else if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			System.out.println(indent + "[page " + url + "]");
			InputStream page = view.getContext().getAssets().open(url.replace("file:///android_asset/", ""));
			// The regex \A delimiter makes the whole stream one token. An empty page throws
			// NoSuchElementException.
			String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
			System.out.println(html.replaceAll("<[^>]*>", "").trim());
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println(indent + i + ":");
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
