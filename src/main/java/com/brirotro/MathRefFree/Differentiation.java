/*
 * Lists Differentiation section titles parsed from differentiation_sections and launches
 * EquationListView with the resource id and label of the section tapped. sectionTitles is complete
 * before the adapter is built. Because typing filters the rows, the click handler and getView both
 * recover a row's full-list index through indexOf before using it, and that index picks one of
 * five resources.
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

// Display a list of sections in Differentiation

public class Differentiation extends ListActivity {
	
	private 	AdView 				adView;

    public 		int 				subsectionId;
    
    /**
     * Order matters: the title at index n must describe the resource chosen by branch n in
     * onListItemClick.
     */
    ArrayList<String> sectionTitles = new ArrayList<String>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //read titles from XML "differentiation_sections.xml"

        try{
				
				XmlPullParser xpp = getResources().getXml(R.xml.differentiation_sections);
				
				while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
				
				if(xpp.getEventType()==XmlPullParser.START_TAG){
					
					if (xpp.getName().equals("section")){
	
						// Only section start tags count; their first attribute is the title, and
						// other tags and events are skipped.
						sectionTitles.add(xpp.getAttributeValue(0));
					}
					
				} 
							
				xpp.next(); 
				
			}
			
			}
			catch (Throwable t) {
			// Titles parsed before the failure stay, so the list may come up short rather than
			// empty.
			Toast.makeText(this, "Request failed: " + t.toString(), 
												Toast.LENGTH_LONG).show();
			} 
        
        setContentView(R.layout.sectionlistview);
        
      
        this.adView=(AdView)findViewById(R.id.adView2);

        if (adView != null) {
      		// The ad loads only when the layout supplies adView2.
      		adView.loadAd(new AdRequest());	
		}
        
        
        
        setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_1, sectionTitles));

        // Filtering replaces the adapter's working list but leaves sectionTitles whole, which the
        // indexOf calls rely on.
        getListView().setTextFilterEnabled(true);
        
    }
    
    // Respond to which list item has been clicked
    
    @Override protected void onListItemClick(ListView parent, View v, int position, long id) {
    	// A typed filter narrows the rows; branch on the row's place in the full list.
    	position = sectionTitles.indexOf(parent.getItemAtPosition(position));
    	
    	Intent intent = new Intent(this, EquationListView.class);  	                   

    	Bundle b = new Bundle();
    	    	
    	// Example: with nothing filtered, row 4 stays 4 and opens
    	// differentiation_table_of_derivatives. Any other index, -1 included, leaves the bundle
    	// empty, and the intent is started anyway.
    	if(position == 0){    		
            b.putInt("XMLRESOURCEID", R.xml.differentiation_definitions); 
            b.putString("XMLLABEL", "Differentiation/Definitions");
    	}
    	else if (position == 1){    		
            b.putInt("XMLRESOURCEID", R.xml.differentiation_methods); 
            b.putString("XMLLABEL", "Differentiation/Methods");
    	}
    	else if (position == 2){    		
            b.putInt("XMLRESOURCEID", R.xml.differentiation_limits); 
            b.putString("XMLLABEL", "Differentiation/Limits");
    	}
    	else if (position == 3){    		
            b.putInt("XMLRESOURCEID", R.xml.differentiation_functions); 
            b.putString("XMLLABEL", "Differentiation/Functions");
    	}
    	else if (position == 4){    		
            b.putInt("XMLRESOURCEID", R.xml.differentiation_table_of_derivatives); 
            b.putString("XMLLABEL", "Differentiation/Table of Derivatives");
    	}
    	    	    	
    	// XMLRESOURCEID and XMLLABEL are the key names EquationListView.onCreate reads.
    	intent.putExtras(b);   	
    	
    	startActivity(intent);    	
    	
	}
    
    public class MainViewAdapter extends ArrayAdapter<String> {

       public MainViewAdapter(Context context, int textViewResourceId, ArrayList<String> sectionTitles) {
           super(context, textViewResourceId, sectionTitles);
         }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
    	   // A typed filter narrows getItem's list; sectionTitles keeps every row.
    	   position = sectionTitles.indexOf(getItem(position));

    	   View row = Differentiation.this.getLayoutInflater().inflate(R.layout.simple_list_item_1, parent, false);
                                   
           TextView label = (TextView) row.findViewById(R.id.text);
           // Reading from sectionTitles at the mapped index gives the same text getItem returned
           // when titles are distinct.
           label.setText(sectionTitles.get(position));
                                   
           return row;
         }
       }
}
