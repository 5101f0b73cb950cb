/*
 * Builds a physics topic menu. onCreate reads each section title from an XML resource into
 * sectionTitles, then shows them in a filterable list under an ad banner. The adapter and the
 * click handler both map a displayed row back to its index in sectionTitles, so filtering never
 * changes which topic a row opens. A click branches on that index to choose the XML resource and
 * label passed to EquationListView, which ties the nth section in the XML to the nth branch.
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

public class Physics extends ListActivity {
	
    /**
     * Filled once in onCreate in XML order. The adapter wraps this same list, and both getView and
     * the click handler look titles up in it.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    public int subsectionId;
    private AdView adView;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);     
        try {

    		XmlPullParser xpp = getResources().getXml(R.xml.physics_sections);
    		
    		// Only the first attribute of each section tag is read, whatever its name. If parsing
    		// throws, the toast reports it and the list keeps the titles gathered before the
    		// failure.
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
    	adView.loadAd(new AdRequest());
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
      Intent intent = new Intent(this, EquationListView.class);
      Bundle b = new Bundle();
      // Example: if the filter leaves only the second section title at row 0, indexOf gives 1 and
      // the SI Units resource opens. indexOf returns the first match, so identical titles both
      // take the earlier branch. An index past 4 adds no extras, yet the activity still starts.
      if (position == 0) { 
    	  b.putInt("XMLRESOURCEID", R.xml.physics_physical_constants);
    	  b.putString("XMLLABEL", "Physics/Physical Constants");
      } else if (position == 1) {
    	  b.putInt("XMLRESOURCEID", R.xml.physics_si_units);
    	  b.putString("XMLLABEL", "Physics/SI Units");
      } else if (position == 2) {
    	  b.putInt("XMLRESOURCEID", R.xml.physics_2d_kinematics);
    	  b.putString("XMLLABEL", "Physics/2D Kinematics");
      } else if (position == 3) {
    	  b.putInt("XMLRESOURCEID", R.xml.physics_angular_motion);
    	  b.putString("XMLLABEL", "Physics/Angular Motion");
      } else if (position == 4) {
    	  b.putInt("XMLRESOURCEID", R.xml.physics_moments_of_inertia);
    	  b.putString("XMLLABEL", "Physics/Moments of Inertia");
      }

      intent.putExtras(b); 
      startActivity(intent);
    }
}
