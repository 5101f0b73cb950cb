/*
 * Runs EquationListView, FullEquationView and Greek under Robolectric with the same extras the
 * list screens send. The tests check each screen's title, its rows, the intent a tap starts and
 * FullEquationView's three tabs. The expected labels, note and image paths come from the
 * algebra_zero XML and the Greek screen's data, so changing those resources means changing these
 * strings.
 */
package com.brirotro.MathRefFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Under NATIVE graphics, where a stream read twice without going back decodes to null. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EquationViewsTest {
	
	static EquationListView list(int resource, String label) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquationListView.class)
				.putExtra("XMLRESOURCEID", resource).putExtra("XMLLABEL", label);
		// setup() carries the activity through create, start and resume, so the list is populated
		// before the test reads it.
		return Robolectric.buildActivity(EquationListView.class, intent).setup().get();
	}
	
	static void assertImage(View image) {
		// This fails with a ClassCastException or NullPointerException when no bitmap drawable was
		// set. It fails with an AssertionError when the bitmap is null.
		assertNotNull(((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap());
	}
	
	/** Checks the row's label and image, taps it, and returns the FullEquationView intent. */
	static Intent tapRow(Activity activity, int position, String label) {
		ListView list = ((ListActivity) activity).getListView();
		// A null convertView makes the adapter build the row afresh, without a layout pass.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(label, ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertImage(row.findViewById(R.id.icon));
		shadowOf(list).performItemClick(position);
		// getNextStartedActivity removes the intent it returns, so each tapRow call sees only the
		// activity its own tap started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullEquationView.class.getName(), intent.getComponent().getClassName());
		assertEquals(label, intent.getStringExtra("NAME"));
		return intent;
	}
	
	@Test
	public void equationListShowsEntriesAndOpensOne() {
		EquationListView view = list(R.xml.algebra_zero, "Algebra/Zero");
		assertEquals("Algebra/Zero", view.getTitle());
		assertEquals(2, view.getListView().getAdapter().getCount());
		// The first tap's intent is consumed here, which leaves the queue clear for the second
		// tap, whose extras are checked below.
		tapRow(view, 0, "Additive identity");
		Intent intent = tapRow(view, 1, "Zero product");
		assertEquals("a·b = 0 exactly when a = 0 or b = 0; a/0 is undefined.", intent.getStringExtra("NOTE"));
		assertEquals("img/equation.png", intent.getStringExtra("EQ"));
		assertEquals("img/example.png", intent.getStringExtra("EX"));
	}
	
	@Test
	public void badResourceIdShowsRequestFailed() {
		// 0 names no resource. The test expects the failure to surface as a Request failed toast
		// and an empty list rather than a crash.
		EquationListView view = list(0, "Algebra/Zero");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Request failed"));
		assertEquals(0, view.getListView().getAdapter().getCount());
	}
	
	@Test
	public void fullEquationViewShowsEquationNotesAndExampleTabs() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullEquationView.class)
				.putExtra("NAME", "Zero product").putExtra("NOTE", "a·b = 0")
				.putExtra("EQ", "img/equation.png").putExtra("EX", "img/example.png");
		FullEquationView view = Robolectric.buildActivity(FullEquationView.class, intent).setup().get();
		assertEquals("Zero product", view.getTitle());
		TabHost tabs = view.getTabHost();
		assertEquals(android.R.id.tabhost, tabs.getId());
		String[] tags = {"EQ", "Notes", "EX"};
		int[] contents = {R.id.image_eq_view, R.id.text_note_view, R.id.image_ex_view};
		// EQ must be current before any tab is chosen. The loop then selects each tab by index and
		// checks that its tag and content view line up in the order EQ, Notes, EX.
		assertEquals("EQ", tabs.getCurrentTabTag());
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			assertEquals(tags[i], tabs.getCurrentTabTag());
			assertEquals(view.findViewById(contents[i]), tabs.getCurrentView());
		}
		assertEquals("a·b = 0", ((TextView) view.findViewById(R.id.note_text)).getText().toString());
		assertImage(view.findViewById(R.id.image_eq_view));
		assertImage(view.findViewById(R.id.image_ex_view));
	}
	
	@Test
	public void greekListsTheAlphabetAndOpensALetter() {
		Greek greek = Robolectric.buildActivity(Greek.class).setup().get();
		assertEquals("Greek Alphabet", greek.getTitle());
		// The 24 rows run from Alpha at 0 to Omega at 23.
		assertEquals(24, greek.getListView().getAdapter().getCount());
		tapRow(greek, 0, "Alpha");
		assertEquals("Capital Ω, small ω", tapRow(greek, 23, "Omega").getStringExtra("NOTE"));
	}
}
