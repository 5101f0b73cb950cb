// Stand-in for the ad service's AdView, which is not rebuilt here: a plain view that layouts can
// inflate and that loads no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	
	/**
	 * Only View's attributes are read here; the ad service's AdView also reads its ad size and
	 * unit from the layout.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** Loads nothing: no ad is requested or shown. */
	public void loadAd(AdRequest request) {
	}
}
