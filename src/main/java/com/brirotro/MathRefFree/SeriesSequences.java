/*
 * Builds a series and sequences topic menu. onCreate reads each section title from an XML resource
 * into sectionTitles, then shows them in a filterable list under an ad banner. The adapter and the
 * click handler both map a displayed row back to its index in sectionTitles, so a filtered list
 * still opens the right topic. A click branches on that index to choose one of ten XML resources
 * and a label for EquationListView. That ties the nth section in the XML to the nth branch, so the
 * two orders must stay in step.
 */
package com.brirotro.MathRefFree;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SeriesSequences extends ListActivity {
	
    /**
     * Filled once in onCreate in XML order. The adapter wraps this same list, and getView and the
     * click handler look titles up in it.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    public int subsectionId;
    private AdView adView;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        try {

    		XmlPullParser xpp = getResources().getXml(R.xml.series_sequences_sections);
    		
    		// Only the first attribute of each section tag is read, whatever its name. If parsing
    		// throws, a toast reports it and the list keeps the titles read before the failure.
    		while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
    			if(xpp.getEventType() == XmlPullParser.START_TAG) {
    				if (xpp.getName().equals("section")) {
    			    	sectionTitles.add(xpp.getAttributeValue(0));
    				}
    			}  
    			xpp.next();
    		}
    	} catch (Throwable t) {
    		Toast.makeText(this, "Request failed: " + t.toString(),
    				Toast.LENGTH_LONG).show();
    	}
        setContentView(R.layout.sectionlistview);
    	// Create the adView
    	adView = (AdView)findViewById(R.id.adView2);
        
    	// Initiate a generic request to load it with an ad
    	if (adView != null) {
    		// Runs only when the layout holds an adView2 view. Otherwise the screen shows the list
    		// with no ad.
    		adView.loadAd(new AdRequest());
    	}
        setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_1, sectionTitles));
        getListView().setTextFilterEnabled(true);   
    }
    
	public class MainViewAdapter extends ArrayAdapter<String> {

		public MainViewAdapter(Context context, int textViewResourceId,
				ArrayList<String> sectionTitles) {
			super(context, textViewResourceId, sectionTitles);
		}


		/**
		 * A new row is inflated on every call; convertView is never reused.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A typed filter narrows getItem's list; sectionTitles keeps every row.
			position = sectionTitles.indexOf(getItem(position));
			// Inflate a view template
			View row = getLayoutInflater().inflate(R.layout.simple_list_item_1,
					parent, false);

			TextView firstLine = (TextView) row
					.findViewById(R.id.text);
			firstLine.setText(sectionTitles.get(position));

			return row;
		}
	}

   @Override
    protected void onListItemClick(ListView parent, View v, int position, long id) {
      // A typed filter narrows the rows; branch on the row's place in the full list.
      position = sectionTitles.indexOf(parent.getItemAtPosition(position));
      // EquationListView is started on every click, even when no branch below matches.
      Intent intent = new Intent(this, EquationListView.class);
      Bundle b = new Bundle();
      // Example: if a filter leaves only the eighth section title, it shows at row 0, indexOf
      // gives 7, and the Taylor resource opens. indexOf returns the first match, so identical
      // titles both take the earlier branch. An index past 9 puts nothing in the bundle.
      if (position == 0) { 
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_definitions);
    	  b.putString("XMLLABEL", "Series & Sequences/Definitions");   	  
      } else if (position == 1) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_properties);
    	  b.putString("XMLLABEL", "Series & Sequences/Properties");   	  
      } else if (position == 2) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_sums_of_powers);
    	  b.putString("XMLLABEL", "Series & Sequences/Sums of Powers");   	  
      } else if (position == 3) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_common);
    	  b.putString("XMLLABEL", "Series & Sequences/Common");   	  
      } else if (position == 4) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_power);
    	  b.putString("XMLLABEL", "Series & Sequences/Power");
      } else if (position == 5) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_binomial);
    	  b.putString("XMLLABEL", "Series & Sequences/Binomial");
      } else if (position == 6) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_functions);
    	  b.putString("XMLLABEL", "Series & Sequences/Functions");
      } else if (position == 7) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_taylor);
    	  b.putString("XMLLABEL", "Series & Sequences/Taylor");
      } else if (position == 8) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_convergence_tests);
    	  b.putString("XMLLABEL", "Series & Sequences/Convergence Tests");
      } else if (position == 9) {
    	  b.putInt("XMLRESOURCEID", R.xml.series_sequences_fourier);
    	  b.putString("XMLLABEL", "Series & Sequences/Fourier");
      }

      intent.putExtras(b); 
      startActivity(intent);
    }
}
