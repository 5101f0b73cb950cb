/*
 * Static fields read directly elsewhere; FullEquationView scales images to width, initially 1.
 */
package com.brirotro.MathRefFree;

import android.content.Context;

public class GlobalHelpers {
	
	public  static float width = 1;
	public 	static float height = 1;
	public 	static String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public  static Context mContext;
	
	public GlobalHelpers(){
		
	}
	
}
