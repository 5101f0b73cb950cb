/*
 * Opens each of ToolsView's six calculator dialogs from the main menu's Tools row, then checks the
 * text written to results_textview for given inputs. open() returns the newest dialog after a row
 * tap. press() fills that dialog's EditTexts and clicks a button. assertError calls press(),
 * expects an empty result, then checks and closes the error dialog that opened on top.
 */
package com.brirotro.MathRefFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	
	/**
	 * Row titles in ToolsView order; a row's index here is the position passed to open().
	 */
	static final String[] TOOLS = {"Algebra/Quadratic Solver", "Algebra/Exponential Solver",
			"Geometry/Circle Solver", "Statistics/Z Solver", "Trigonometry/Degree-Radian Converter",
			"Trigonometry/Reference Angle Solver"};
	
	/** Opens ToolsView as the menu's Tools row does, then taps the tool's row. */
	static Dialog open(int position) {
		mathRefFree menu = MainMenuTest.launch();
		// Row 12 of the main menu is Tools.
		shadowOf(menu.getListView()).performItemClick(12);
		ToolsView tools = (ToolsView) Robolectric.buildActivity(ToolsView.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		ListView list = tools.getListView();
		assertEquals(6, list.getAdapter().getCount());
		// Each tools row is itself the TextView; the menu's rows instead hold theirs under
		// R.id.text.
		assertEquals(TOOLS[position], ((TextView) list.getAdapter().getView(position, null, list)).getText().toString());
		shadowOf(list).performItemClick(position);
		Dialog tool = ShadowDialog.getLatestDialog();
		assertEquals(TOOLS[position], shadowOf(tool).getTitle());
		return tool;
	}
	
	/** Types the inputs in the given fields, presses the button and returns results_textview. */
	static String press(Dialog tool, int button, int[] fields, String... inputs) {
		// fields and inputs pair up by index, so inputs needs at least as many entries as fields.
		for (int i = 0; i < fields.length; i++) {
			((EditText) tool.findViewById(fields[i])).setText(inputs[i]);
		}
		tool.findViewById(button).performClick();
		// One dialog is reused across presses in a test, so each press replaces the result that
		// the last one wrote.
		return ((TextView) tool.findViewById(R.id.results_textview)).getText().toString();
	}
	
	static final int[] ABC = {R.id.input_a, R.id.input_b, R.id.input_c};
	static final int[] A = {R.id.input_a};
	
	@Test
	public void quadraticSolverGivesRealDoubleAndComplexRoots() {
		Dialog tool = open(0);
		// x² − 3x + 2 has discriminant 9 − 8 = 1, giving roots 2 and 1; x² + 2x + 1 has
		// discriminant 0; x² + 2x + 5 has discriminant 4 − 20 = −16, giving −1 ± 2i.
		assertEquals("x1 = 2.0000\nx2 = 1.0000", press(tool, R.id.button1, ABC, "1", "-3", "2"));
		assertEquals("x = -1.0000 (double root)", press(tool, R.id.button1, ABC, "1", "2", "1"));
		assertEquals("x = -1.0000 ± 2.0000i", press(tool, R.id.button1, ABC, "1", "2", "5"));
	}
	
	@Test
	public void exponentialSolverFindsX() {
		// The inputs a, b, c mean a·b^x = c: 3·2^x = 24 gives 2^x = 8, so x = 3.
		assertEquals("x = 3.0000", press(open(1), R.id.button1, ABC, "3", "2", "24"));
	}
	
	@Test
	public void circleSolverGivesMeasuresForTheCentralAngle() {
		// With r = 2 and 90°: circumference 4π = 12.5664; area 4π; arc 2·π/2 = 3.1416; sector
		// ½·4·π/2 = π; chord 2·2·sin 45° = 2√2 = 2.8284.
		assertEquals("Circumference = 12.5664\nArea = 12.5664\nArc length = 3.1416\nSector area = 3.1416"
				+ "\nChord = 2.8284", press(open(2), R.id.button1, new int[] {R.id.input_r, R.id.input_t}, "2", "90"));
	}
	
	@Test
	public void zSolverGivesLeftBetweenAndRightAreas() {
		Dialog tool = open(3);
		int[] z = {R.id.input_zleft, R.id.input_zright};
		// These are standard normal areas: Φ(−1) = 0.1587, Φ(1) − Φ(−1) = 0.6827 and 1 − Φ(2) =
		// 0.0228; each button reads only the bounds it names.
		assertEquals("P(Z < zleft) = 0.1587", press(tool, R.id.left_button, z, "-1", "1"));
		assertEquals("P(zleft < Z < zright) = 0.6827", press(tool, R.id.between_button, z, "-1", "1"));
		assertEquals("P(Z > zright) = 0.0228", press(tool, R.id.right_button, z, "-1", "2"));
	}
	
	@Test
	public void converterFollowsTheRadioButton() {
		Dialog tool = open(4);
		assertEquals("180.0000° = 3.1416 rad", press(tool, R.id.computeButton, A, "180"));
		((RadioButton) tool.findViewById(R.id.rad_to_deg_radioButton)).setChecked(true);
		// 3.1416 is a little more than π, so 3.1416·180/π gives 180.0004 rather than 180.
		assertEquals("3.1416 rad = 180.0004°", press(tool, R.id.computeButton, A, "3.1416"));
	}
	
	@Test
	public void referenceAngleHandlesEveryQuadrantNegativeAndPastATurn() {
		Dialog tool = open(5);
		// 150° lies in quadrant II, giving 180 − 150 = 30. −200° becomes 160°, giving 20. 660°
		// becomes 300°, giving 360 − 300 = 60.
		assertEquals("Reference angle = 30.0000°", press(tool, R.id.computeButton, A, "150"));
		assertEquals("Reference angle = 20.0000°", press(tool, R.id.computeButton, A, "-200"));
		assertEquals("Reference angle = 60.0000°", press(tool, R.id.computeButton, A, "660"));
		((RadioButton) tool.findViewById(R.id.rad_radioButton)).setChecked(true);
		// 3.926990817 is about 5π/4, in quadrant III, so the reference angle is 5π/4 − π = π/4 =
		// 0.7854.
		assertEquals("Reference angle = 0.7854 rad", press(tool, R.id.computeButton, A, "3.926990817"));
	}
	
	/** Presses the button, then checks that the error dialog says so, writes no result and closes. */
	static void assertError(Dialog tool, int button, int[] fields, String message, String... inputs) {
		// An empty result shows the bad input left results_textview unwritten.
		assertEquals("", press(tool, button, fields, inputs));
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) error.findViewById(R.id.error_message)).getText().toString());
		error.findViewById(R.id.close_button).performClick();
		// The close button must dismiss the error dialog.
		assertFalse(error.isShowing());
	}
	
	@Test
	public void badInputOpensTheErrorDialog() {
		// The cases are an empty field, a = 0, c/a = −2 (which is below zero) and zleft 1 above
		// zright −1.
		assertError(open(0), R.id.button1, ABC, "Please enter a number in each field.", "1", "", "2");
		assertError(open(0), R.id.button1, ABC, "a must not be 0: the equation is not quadratic.", "0", "2", "1");
		assertError(open(1), R.id.button1, ABC, "No real x: a·b^x = c needs a ≠ 0, b > 0, b ≠ 1 and c/a > 0.",
				"2", "3", "-4");
		assertError(open(3), R.id.between_button, new int[] {R.id.input_zleft, R.id.input_zright},
				"zleft must not be past zright.", "1", "-1");
	}
}
