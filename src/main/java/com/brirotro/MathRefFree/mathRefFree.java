/*
 * Shows the app's main menu. Section titles are read from R.xml.sectiontitles, each row gets an
 * icon chosen by its index, and tapping a row starts the activity for that index. onCreate parses
 * the titles, sets the layout, loads an ad, binds the adapter, and stores the display size and
 * application context in GlobalHelpers static fields. The icon switch and the click switch both
 * assume the titles appear in the XML in the same order as cases 0 to 13. getData builds maps of
 * the asset root's file names under the key "title".
 */
package com.brirotro.MathRefFree;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class mathRefFree extends ListActivity {
	
	/**
	 * Shared with the adapter, so a title's index is the same in the list and in both switches.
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
			// Uses the main row layout, which has both a text view and an image view with id
			// image.
			View row = getLayoutInflater().inflate(R.layout.simple_list_item_main, parent, false);			
			TextView label = (TextView) row.findViewById(R.id.text);
			label.setText(sectionTitles.get(position));
			ImageView icon = (ImageView) row.findViewById(R.id.image);
			
			// Picks the icon from the title's index; for example, index 2 gets
			// main_icons_iphone_2. Any index beyond 13 leaves the image the layout already sets.
			switch (position) {
			case 0:
				// Algebra
				icon.setImageResource(R.drawable.main_icons_iphone_0);	
				break;
			case 1:
				// Geometry
				icon.setImageResource(R.drawable.main_icons_iphone_1);	
				break;
			case 2:
				// Trigonometry
				icon.setImageResource(R.drawable.main_icons_iphone_2);	
				break;

			case 3:
				// Series & Sequences
				icon.setImageResource(R.drawable.main_icons_iphone_3);	
				break;
			case 4:
				// Differentials
				icon.setImageResource(R.drawable.main_icons_iphone_4);	
				break;

			case 5:
				// Integrals
				icon.setImageResource(R.drawable.main_icons_iphone_5);
				break;
				
			case 6:
				// Probability & Statistics
				icon.setImageResource(R.drawable.main_icons_iphone_6);			
				break;
				
			case 7:
				// Physics
				icon.setImageResource(R.drawable.main_icons_iphone_7);			
				break;
			case 8:
				// Algorithms
				icon.setImageResource(R.drawable.main_icons_iphone_8);			
				break;
			case 9:
				// Financial
				icon.setImageResource(R.drawable.main_icons_iphone_9);			
				break;
			case 10:
				// Primes
				icon.setImageResource(R.drawable.main_icons_iphone_10);			
				break;
			case 11:
				// Greek-Symbols
				icon.setImageResource(R.drawable.main_icons_iphone_11);			
				break;
			case 12:
				// Tools
				icon.setImageResource(R.drawable.main_icons_iphone_12);			
				break;
				
			case 13:
				// About
				icon.setImageResource(R.drawable.main_icons_iphone_13);			
				break;
			default:
				break;
			}		
			return row;
		}
	
	}

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        	// Same parsing loop as the other section lists: only <section> start tags are
        	// collected, and their first attribute is used as the title.
        	XmlPullParser xpp = getResources().getXml(R.xml.sectiontitles);
            while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
                if(xpp.getEventType()==XmlPullParser.START_TAG) {
                	if(xpp.getName().equals("section"))
                	{
                		sectionTitles.add( xpp.getAttributeValue(0));
                	}
                }
                xpp.next();
            }
        } catch (Throwable t) {
               // Catches any Throwable, so a broken resource shows a toast instead of stopping the
               // activity, and the menu keeps whatever titles were read.
               Toast.makeText(this, "Request failed: " + t.toString(), Toast.LENGTH_LONG).show();
        }

		// Must run before findViewById, which searches this layout.
		setContentView(R.layout.sectionlistview);

		// Look up the AdView as a resource and load a request.
		adView = (AdView)findViewById(R.id.adView2);
		// The ad is only requested when the layout actually contains adView2.
		if (adView != null) {
			adView.loadAd(new AdRequest());
		}
        
		// The adapter is given sectionTitles itself, so it shows the titles parsed above.
		setListAdapter(new MainViewAdapter(this, R.layout.simple_list_item_main, sectionTitles));

		
		// Reads the default display's pixel size through the WindowManager service.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        GlobalHelpers.width = display.getWidth(); 	// deprecated
        GlobalHelpers.height = display.getHeight(); 	// deprecated
        // Stores the application context rather than the activity, so this static field keeps no
        // reference to this screen.
        GlobalHelpers.mContext = this.getApplicationContext();
        
        // Enables type-to-filter, which is why click positions are mapped back through indexOf.
        getListView().setTextFilterEnabled(true);
        
	}

    /** Returns a list of maps holding the names of the files in the asset root under "title". */
    protected List getData(String prefix) {
        List<Map> myData = new ArrayList<Map>();

        // This intent is built with a custom SECTION category and is not used later in this
        // method.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory("android.intent.category.SECTION");

        getPackageManager();

    	AssetManager am = getResources().getAssets();
        try {
			// Lists the names at the asset root, and each name becomes one map keyed by "title".
			String [] list = am.list("");
		    for(int i=0;i<list.length;++i)
		    {
		      Map<String, String> obj = new HashMap<String, String>();
			  obj.put("title", list[i]);
			  myData.add(obj);
		    }
        }
        catch(IOException e)
        {
        }
        // After an IOException, the list holds whatever entries were added before it.
        return myData;
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	// A typed filter narrows the rows; branch on the row's place in the full list.
    	position = sectionTitles.indexOf(l.getItemAtPosition(position));
    	// Algebra is the starting target, so any index not matched below, such as -1 from indexOf,
    	// also opens Algebra.
    	Intent i = new Intent(this, Algebra.class);
    	// Indexes 0 to 13 follow the order of the icon switch; for example, index 6 opens
    	// ProbStats.
    	switch (position) {
		case 0:
			i = new Intent(this, Algebra.class);
			break;
		case 1:
			// Geometry
			i = new Intent(this, Geometry.class);		
			break;

		case 2:
			// Trigonometry
			i = new Intent(this, Trigonometry.class);		
			break;
			
		case 3:
			// Series & Sequences
			i = new Intent(this, SeriesSequences.class);		
			break;

		case 4:
			// Differentials
			i = new Intent(this, Differentiation.class);		
			break;
			
		case 5:
			// Integrals
			i = new Intent(this, Integration.class);		
			break;
			
		case 6:
			// Probability & Statistics
			i = new Intent(this, ProbStats.class);		
			break;
			
		case 7:
			// Physics
			i = new Intent(this, Physics.class);		
			break;

		case 8:
			// Algorithms
			i = new Intent(this, Algorithms.class);		
			break;
			
		case 9:
			// Financial
			i = new Intent(this, Financial.class);		
			break;
			
		case 10:
			// Primes
			i = new Intent(this, Primes.class);		
			break;
			
		case 11:
			// Greek-Symbols
			i = new Intent(this, Greek.class);		
			break;
			
		case 12:
			// Tools
			i = new Intent(this, ToolsView.class);		
			break;
		// Falls through into default, which only breaks, so About remains the chosen target.
		case 13:
			i = new Intent(this, About.class);	
		default:
			break;
		}
		
		// Starts whichever activity the switch left in i.
		startActivity(i);
    }
}
