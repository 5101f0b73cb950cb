/*
 * Launches the app's main menu through the package's launch intent under Robolectric, then checks
 * each of the fourteen rows: its title, its icon's resource name and the activity a tap starts. It
 * also checks the screen size and context that the menu stores in GlobalHelpers. launch() is
 * shared with SectionsTest and ToolsTest. TITLES is also shared with SectionsTest, whose branch
 * labels start with these titles.
 */
package com.brirotro.MathRefFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	
	static final String[] TITLES = {"Algebra", "Geometry", "Trigonometry", "Series & Sequences",
			"Differentiation", "Integration", "Probability & Statistics", "Physics", "Algorithms",
			"Financial", "Primes", "Greek Symbols", "Tools", "About"};
	
	static mathRefFree launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher activity is no longer mathRefFree, before any
		// menu row is checked.
		assertEquals(mathRefFree.class.getName(), intent.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so the list adapter exists
		// when the caller reads it.
		return Robolectric.buildActivity(mathRefFree.class, intent).setup().get();
	}
	
	@Test
	public void menuShowsEachSectionWithItsIconAndOpensItsActivity() {
		// Setting width to 1 first means the check after the loop passes only if launching the
		// menu wrote the display width again, not if a value was left over from an earlier test.
		GlobalHelpers.width = 1;
		mathRefFree menu = launch();
		Class<?>[] opens = {Algebra.class, Geometry.class, Trigonometry.class, SeriesSequences.class,
				Differentiation.class, Integration.class, ProbStats.class, Physics.class, Algorithms.class,
				Financial.class, Primes.class, Greek.class, ToolsView.class, About.class};
		ListView list = menu.getListView();
		assertEquals(14, list.getAdapter().getCount());
		for (int i = 0; i < 14; i++) {
			// A null convertView makes the adapter inflate a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
			int icon = shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
			// Row i must use the drawable named main_icons_iphone_i, so row 0, "Algebra", needs
			// main_icons_iphone_0.
			assertEquals("main_icons_iphone_" + i, menu.getResources().getResourceEntryName(icon));
			shadowOf(list).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each click is matched only
			// against the activity that this click started.
			assertEquals(opens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, (int) GlobalHelpers.width);
		assertEquals(Resources.getSystem().getDisplayMetrics().heightPixels, (int) GlobalHelpers.height);
		assertEquals(RuntimeEnvironment.getApplication(), GlobalHelpers.mContext);
	}
	
	@Test
	public void getDataListsTheAssetRoot() {
		// The empty path lists the asset folder's root, with each entry given as a map whose
		// "title" key holds the file name.
		List<?> data = launch().getData("");
		assertTrue(data.contains(Map.of("title", "about.html")));
		assertTrue(data.contains(Map.of("title", "primes.html")));
	}
}
