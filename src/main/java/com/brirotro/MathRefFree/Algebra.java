/*
 * Lists Algebra section titles read from an XML resource and opens EquationListView on the section
 * tapped. onCreate fills sectionTitles before building the adapter, so the list starts complete.
 * Typing filters the rows, so both onListItemClick and the adapter's getView turn a filtered row
 * back into its index in sectionTitles with indexOf. The click handler maps that index to an XML
 * resource id and a title label, which it passes as extras.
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

// Display a list of sections in Algebra

public class Algebra extends ListActivity {
	
	private 	AdView 				adView;

    public 		int 				subsectionId;
    
    /**
     * Filled in document order, so the nth section tag in algebra_sections must match branch n in
     * onListItemClick; with duplicate titles indexOf always finds the first.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // read titles from XML "algebra_sections.xml"
        
        try{
				
				XmlPullParser xpp = getResources().getXml(R.xml.algebra_sections);
				
				while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
				
				if(xpp.getEventType()==XmlPullParser.START_TAG){
					
					if (xpp.getName().equals("section")){
	
						// Takes the first attribute whatever its name, so each section tag must
						// put its title first.
						sectionTitles.add(xpp.getAttributeValue(0));
					}
					
				} 
							
				// Advancing at the end of every pass, matched or not, is what moves the loop
				// toward END_DOCUMENT.
				xpp.next(); 
				
			}
			
			}
			catch (Throwable t) {
			// A failure ends parsing but keeps the titles already added, and onCreate still goes
			// on to build the list from them.
			Toast.makeText(this, "Request failed: " + t.toString(), 
												Toast.LENGTH_LONG).show();
			} 
        
        
        // As a ListActivity layout it must hold a ListView with the id android:id/list for
        // setListAdapter to bind to.
        setContentView(R.layout.sectionlistview);
                
        this.adView=(AdView)findViewById(R.id.adView2);

        if (adView != null) {
      		adView.loadAd(new AdRequest());	
		}
        
        // This simple_list_item_1 is the app's own layout, whose TextView has the id text that
        // getView looks up.
        setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_1, sectionTitles));

        getListView().setTextFilterEnabled(true);
        
    }
    
    // Respond to which list item has been clicked
    
    @Override protected void onListItemClick(ListView parent, View v, int position, long id) {
    	// A typed filter narrows the rows; branch on the row's place in the full list.
    	position = sectionTitles.indexOf(parent.getItemAtPosition(position));
    	
    	Intent intent = new Intent(this, EquationListView.class);  	                   

    	Bundle b = new Bundle();
    	    	
    	// Example: a filter leaving only the ninth title shows it at row 0, indexOf turns that
    	// into 8, and algebra_radicals opens. An index outside 0 to 11, including -1, adds no
    	// keys, yet the intent still starts.
    	if(position == 0){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_addition_multiplication); 
            b.putString("XMLLABEL", "Algebra/Addition & Multiplication");
    	}
    	else if (position == 1){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_zero); 
            b.putString("XMLLABEL", "Algebra/Zero");
    	}
    	else if (position == 2){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_absolute_value); 
            b.putString("XMLLABEL", "Algebra/Absolute Value");
    	}
    	else if (position == 3){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_general); 
            b.putString("XMLLABEL", "Algebra/General");
    	}
    	else if (position == 4){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_functions); 
            b.putString("XMLLABEL", "Algebra/Functions");
    	}
    	else if (position == 5){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_graphing_functions); 
            b.putString("XMLLABEL", "Algebra/Graphing Functions");
    	}
    	else if (position == 6){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_formulas); 
            b.putString("XMLLABEL", "Algebra/Formulas");
    	}
    	else if (position == 7){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_exponentials_logs); 
            b.putString("XMLLABEL", "Algebra/Exponentials & Logs");
    	}
    	else if (position == 8){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_radicals); 
            b.putString("XMLLABEL", "Algebra/Radicals");
    	}
    	else if (position == 9){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_quadratic_formula); 
            b.putString("XMLLABEL", "Algebra/Quadratic Formula");
    	}
    	else if (position == 10){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_complex); 
            b.putString("XMLLABEL", "Algebra/Complex");
    	}
    	else if (position == 11){    		
            b.putInt("XMLRESOURCEID", R.xml.algebra_lines); 
            b.putString("XMLLABEL", "Algebra/Lines");
    	}
    	
    	
    	// EquationListView.onCreate reads both keys, loading the resource's equations and showing
    	// the label as its title.
    	intent.putExtras(b);
    	startActivity(intent);    	
	}
    
    /**
     * Rows map getItem's place back into the outer sectionTitles, the list handed to super, so
     * getView and getCount agree, filtered or not.
     */
    public class MainViewAdapter extends ArrayAdapter<String> {

       public MainViewAdapter(Context context, int textViewResourceId, ArrayList<String> sectionTitles) {
           super(context, textViewResourceId, sectionTitles);
         }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
    	   // A typed filter narrows getItem's list; sectionTitles keeps every row.
    	   position = sectionTitles.indexOf(getItem(position));

    	   // A fresh row is inflated on every call; convertView is not reused.
    	   View row = Algebra.this.getLayoutInflater().inflate(R.layout.simple_list_item_1, parent, false);
                                   
           TextView label = (TextView) row.findViewById(R.id.text);
           label.setText(sectionTitles.get(position));
                                   
           return row;
         }
       }
    
}
