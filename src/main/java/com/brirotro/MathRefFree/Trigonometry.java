/*
 * Builds a list screen of trigonometry section titles read from an XML resource, shows an ad
 * banner, and opens EquationListView for the tapped section. onCreate fills sectionTitles before
 * it builds the adapter, and the adapter shares that same list. Both getView and onListItemClick
 * map a position in the filtered list back to an index in sectionTitles. The click handler passes
 * its choice on through the "XMLRESOURCEID" and "XMLLABEL" extras.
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

public class Trigonometry extends ListActivity {
	public int subsectionId;
	/**
	 * Filled in XML document order by onCreate, so an index here is a row's place in the
	 * unfiltered list.
	 */
	ArrayList<String> sectionTitles = new ArrayList<String>();	
	private AdView adView;
	
	public	class	MainViewAdapter		extends ArrayAdapter<String> {
		public MainViewAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
			super(context, textViewResourceId, objects);
		}
		
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A typed filter narrows getItem's list; sectionTitles keeps every row.
			position = sectionTitles.indexOf(getItem(position));
			// Inflates a new row on every call and ignores convertView.
			View row = getLayoutInflater().inflate(R.layout.simple_list_item_1, parent, false);			
			TextView label = (TextView) row.findViewById(R.id.text);
			// If two titles are equal, indexOf returns the first one, so both rows resolve to the
			// same index.
			label.setText(sectionTitles.get(position));
			return row;
		}
	
	}

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        	// Walks the parser's events until END_DOCUMENT and collects each <section> start tag.
        	XmlPullParser xpp = getResources().getXml(R.xml.trigonometry_sections);
            while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
                if(xpp.getEventType()==XmlPullParser.START_TAG) {
                	if(xpp.getName().equals("section"))
                	{
                		// Takes attribute index 0, so the title must be the first attribute on
                		// each section tag.
                		sectionTitles.add( xpp.getAttributeValue(0));
                	}
                }
                xpp.next();
            }
        } catch (Throwable t) {
               // Any parse failure shows a toast, and the titles gathered before the failure stay
               // in the list.
               Toast.makeText(this, "Request failed: " + t.toString(), Toast.LENGTH_LONG).show();
        }

		// The content view must be set before findViewById can find the ad view.
		setContentView(R.layout.sectionlistview);

		// Look up the AdView as a resource and load a request.
		adView = (AdView)findViewById(R.id.adView2);
		// Skips ad loading when the layout has no adView2.
		if (adView != null) {
			adView.loadAd(new AdRequest());
		}
        
		setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_1, sectionTitles));
        // Typing filters the rows through the adapter's filter, which is why both getView and the
        // click handler remap positions.
        getListView().setTextFilterEnabled(true);
        
	}

    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// A typed filter narrows the rows; branch on the row's place in the full list.
    	position = sectionTitles.indexOf(l.getItemAtPosition(position));
    	Intent i = new Intent(this, EquationListView.class);
    	
    	Bundle b = new Bundle();
    	
		if(position == 0)
		{
			b.putInt("XMLRESOURCEID", R.xml.algebra_addition_multiplication);
			b.putString("XMLLABEL", "Algebra/Addition & Multiplication");
		}
		
    	
		// Indexes 0 to 4 each pick one resource and label, so the third title (index 2) opens the
		// identities XML. Any other index leaves the bundle empty.
		if(position == 0)
		{
			b.putInt("XMLRESOURCEID", R.xml.trigonometry_functions);
			b.putString("XMLLABEL", "Trigonometry/Functions");
		}
		else if(position == 1)
		{
			b.putInt("XMLRESOURCEID", R.xml.trigonometry_law_of_sines_cosines);
			b.putString("XMLLABEL", "Trigonometry/Law of Sines & Cosines");
		}
		else if(position == 2)
		{
			b.putInt("XMLRESOURCEID", R.xml.trigonometry_identities);
			b.putString("XMLLABEL", "Trigonometry/Identities");
		}
		else if(position == 3)
		{
			b.putInt("XMLRESOURCEID", R.xml.trigonometry_unit_circle);
			b.putString("XMLLABEL", "Trigonometry/Unit Circle");
		}
		else if(position == 4)
		{
			b.putInt("XMLRESOURCEID", R.xml.trigonometry_examples);
			b.putString("XMLLABEL", "Trigonometry/Examples");
		}

		// The extras carry the chosen resource id and display label to the started activity.
		i.putExtras(b);
		startActivity(i);
    }
   
}
