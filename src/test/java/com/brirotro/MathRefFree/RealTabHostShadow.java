/*
 * Overrides one TabActivity method for Robolectric; every other call still goes to
 * ShadowTabActivity.
 */
package com.brirotro.MathRefFree;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's TabActivity shadow hands FullEquationView a new, empty TabHost, whose setup()
 * throws; this one runs the real getTabHost(), which finds the layout's @android:id/tabhost.
 * Set for the tests and the Launcher in robolectric.properties.
 */
@Implements(TabActivity.class)
public class RealTabHostShadow extends ShadowTabActivity {
	
	/**
	 * Robolectric fills this with the activity being shadowed.
	 */
	@RealObject
	private TabActivity realTabActivity;
	
	@Implementation
	protected TabHost getTabHost() {
		// Calls TabActivity's own method on that activity, so the call neither comes back into
		// this shadow nor recurses.
		return reflector(TabActivityReflector.class, realTabActivity).getTabHost();
	}
	
	@ForType(TabActivity.class)
	interface TabActivityReflector {
		@Direct
		TabHost getTabHost();
	}
}
