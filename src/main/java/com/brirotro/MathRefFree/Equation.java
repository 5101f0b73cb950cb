/*
 * Holds one parsed entry as plain mutable fields, set one at a time through setters with no
 * checks, so any field stays null or zero until it is set. Delta has no getter of its own and is
 * only read through getWidth.
 */
package com.brirotro.MathRefFree;

/**
 * One entry of a section's XML: its label, note text, equation and example image asset paths,
 * and delta, the equation image's share of the screen width.
 */
public class Equation {
	
	private String mLabel;
	private String mNote;
	private String mEquationImg;
	private String mExampleImg;
	private float mDelta;
	
	public String getLabel() {
		return mLabel;
	}
	
	public void setLabel(String label) {
		mLabel = label;
	}
	
	public String getNote() {
		return mNote;
	}
	
	public void setNote(String note) {
		mNote = note;
	}
	
	public String getEquationImg() {
		return mEquationImg;
	}
	
	public void setEquationImg(String equationImg) {
		mEquationImg = equationImg;
	}
	
	public String getExampleImg() {
		return mExampleImg;
	}
	
	public void setExampleImg(String exampleImg) {
		mExampleImg = exampleImg;
	}
	
	public void setDelta(float delta) {
		mDelta = delta;
	}
	
	/**
	 * The row image's target width in pixels: delta times GlobalHelpers.width, never below 1, so
	 * that decodeFile's halving loop ends.
	 */
	public int getWidth() {
		// The cast truncates toward zero. With GlobalHelpers.width at 480, a delta of 0.5 gives
		// 240. A delta of 0.001 gives 0.48, which truncates to 0 and is raised to 1.
		return Math.max(1, (int) (mDelta * GlobalHelpers.width));
	}
}
