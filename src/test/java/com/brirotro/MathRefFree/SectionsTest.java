/*
 * Walks from the main menu into the first ten sections and, through Launcher.start, taps every
 * branch row. For each row it checks the intent's XMLLABEL, and checks that EquationListView opens
 * with that label as its title and at least two rows. The second test checks that the text filter
 * on a section list narrows the rows, and that a tap opens the row shown.
 */
package com.brirotro.MathRefFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
	
	@Test
	public void eachSectionListsItsBranchesAndEachBranchOpensItsEquations() throws Exception {
		// Row counts for TITLES 0 to 9 in order, so Algebra has 12 branches and Financial has 4.
		int[] branches = {12, 8, 5, 10, 5, 4, 3, 5, 3, 4};
		Set<Integer> resources = new HashSet<Integer>();
		mathRefFree menu = MainMenuTest.launch();
		for (int s = 0; s < branches.length; s++) {
			shadowOf(menu.getListView()).performItemClick(s);
			ListActivity section = (ListActivity) Launcher.start(shadowOf(menu).getNextStartedActivity());
			ListView list = section.getListView();
			// The section title is the failure message, so a wrong count names its section.
			assertEquals(MainMenuTest.TITLES[s], branches[s], list.getAdapter().getCount());
			for (int b = 0; b < branches[s]; b++) {
				TextView row = (TextView) list.getAdapter().getView(b, null, list).findViewById(R.id.text);
				shadowOf(list).performItemClick(b);
				Intent intent = shadowOf(section).getNextStartedActivity();
				String label = intent.getStringExtra("XMLLABEL");
				assertEquals(MainMenuTest.TITLES[s] + "/" + row.getText(), label);
				// A missing extra adds 0. The set keeps only distinct ids.
				resources.add(intent.getIntExtra("XMLRESOURCEID", 0));
				ListActivity equations = (ListActivity) Launcher.start(intent);
				assertEquals(EquationListView.class, equations.getClass());
				assertEquals(label, equations.getTitle());
				assertTrue(label, equations.getListView().getAdapter().getCount() >= 2);
			}
		}
		// The branch counts add up to 12+8+5+10+5+4+3+5+3+4 = 59, so every branch must name its
		// own XML resource; one shared id would make the set smaller.
		assertEquals(59, resources.size());
	}
	
	@Test
	public void typingFiltersTheRowsAndATapOpensTheRowShown() throws Exception {
		mathRefFree menu = MainMenuTest.launch();
		// Row 3 is "Series & Sequences".
		shadowOf(menu.getListView()).performItemClick(3);
		ListActivity section = (ListActivity) Launcher.start(shadowOf(menu).getNextStartedActivity());
		ListView list = section.getListView();
		// The filter result arrives through the main looper, not at once.
		list.setFilterText("Tay");
		// Polls up to 100 times, 20 ms apart (about two seconds), idling the looper each time; if
		// one row never remains, the loop just ends and the checks below fail.
		for (int wait = 0; wait < 100 && list.getAdapter().getCount() != 1; wait++) {
			Thread.sleep(20);
			shadowOf(section.getMainLooper()).idle();
		}
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text);
		assertEquals("Taylor", row.getText().toString());
		shadowOf(list).performItemClick(0);
		assertEquals("Series & Sequences/Taylor",
				shadowOf(section).getNextStartedActivity().getStringExtra("XMLLABEL"));
	}
}
