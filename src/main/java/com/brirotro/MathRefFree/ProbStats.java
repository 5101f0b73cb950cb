/*
 * Fills a list from the section tags of probability_statistics_sections and, on a tap, starts
 * EquationListView with the chosen section's XML resource id and label. onCreate parses before it
 * sets the layout, loads the ad and binds the adapter. A parse error shows a toast but still
 * leaves the titles gathered up to that point. Rows and clicks are both translated back to indexes
 * in sectionTitles by value, because filtering moves titles between rows.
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

/**
 * Shows the probability and statistics section titles; picking one opens EquationListView on that
 * section's XML.
 */
public class ProbStats extends ListActivity {
	
    /**
     * Written only during onCreate, then read by the adapter, getView and the click handler.
     * indexOf finds the first equal title, so duplicates would share one index.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    public int subsectionId;
    private AdView adView;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        try {

    		XmlPullParser xpp = getResources().getXml(R.xml.probability_statistics_sections);
    		
    		// Each section tag's first attribute becomes a title, in document order. On failure
    		// the toast appears and the titles read so far are still shown.
    		while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
    			if(xpp.getEventType() == XmlPullParser.START_TAG) {
    				if (xpp.getName().equals("section")) {
    			    	// Index 0 reads the first attribute regardless of its name. A section with
    			    	// no attributes throws and is caught below.
    			    	sectionTitles.add(xpp.getAttributeValue(0));
    				}
    			}  
    			xpp.next();
    		}
    	} catch (Throwable t) {
    		Toast.makeText(this, "Request failed: " + t.toString(),
    				Toast.LENGTH_LONG).show();
    	}
        // This comes before findViewById for the ad. The layout must also offer the ListView with
        // id android.R.id.list that ListActivity looks for.
        setContentView(R.layout.sectionlistview);  
    	// Create the adView
    	adView = (AdView)findViewById(R.id.adView2);
        
    	// Initiate a generic request to load it with an ad
    	adView.loadAd(new AdRequest());
        setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_1, sectionTitles));
        // Filtering by typed text changes the row numbers, so later lookups map rows back by
        // value.
        getListView().setTextFilterEnabled(true);   
    }
    
	/**
	 * Inner rather than static so getView can use getLayoutInflater and sectionTitles.
	 */
	public class MainViewAdapter extends ArrayAdapter<String> {

		public MainViewAdapter(Context context, int textViewResourceId,
				ArrayList<String> sectionTitles) {
			super(context, textViewResourceId, sectionTitles);
		}


		/**
		 * Inflates a fresh row on every call rather than reusing convertView.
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
      // The branches assume the order of section tags in probability_statistics_sections; a position
      // past 2 sends no extras.
      Intent intent = new Intent(this, EquationListView.class);
      Bundle b = new Bundle();
      // If a filter leaves only the third title, position 0 becomes 2, and the Helper Functions
      // XML is sent.
      if (position == 0) { 
    	  b.putInt("XMLRESOURCEID", R.xml.probability_statistics_definitions);
    	  b.putString("XMLLABEL", "Probability & Statistics/Definitions");
      } else if (position == 1) {
    	  b.putInt("XMLRESOURCEID", R.xml.probability_statistics_probability);
    	  b.putString("XMLLABEL", "Probability & Statistics/Probability");
      } else if (position == 2) {
    	  b.putInt("XMLRESOURCEID", R.xml.probability_statistics_helper_functions);
    	  b.putString("XMLLABEL", "Probability & Statistics/Helper Functions");
      }

      // Every tap reaches this point, so a position without a branch starts the activity with an
      // empty bundle.
      intent.putExtras(b); 
      startActivity(intent);
    }
}
