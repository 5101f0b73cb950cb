package com.brirotro.MathRefFree;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Lists Greek letters read from the greek XML resource; tapping a row opens FullEquationView for
 * that entry.
 */
public class Greek extends ListActivity {
	private ListView mListView;
	public String mLabel;
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {        
		super.onCreate(savedInstanceState);
        mXMLResourceId = R.xml.greek;
		mLabel = "Greek Alphabet";
        setContentView(R.layout.equation_list_view);  

    	// Create the adView
    	adView = (AdView)findViewById(R.id.adView2);
        
    	// Initiate a generic request to load it with an ad
    	adView.loadAd(new AdRequest());

		// Initialize the ListView
		setListAdapter(new EfficientAdapter(this));
    	mListView = getListView();
		mListView.setSelection(0);
    	if (mListView != null) {
    		mListView.setVisibility(View.VISIBLE);
    	}
    	setTitle(mLabel);    
    }

	/**
	 * Builds the static equations list once, when constructed, and binds each row by position into
	 * that list.
	 */
	private static class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			mContext = context.getApplicationContext();
			
			try {

				XmlPullParser xpp = mContext.getResources().getXml(R.xml.greek);
				// Each new adapter replaces the shared static list, so rows and clicks always
				// index the list built last.
				equations = new ArrayList<Equation>();
				// Tags fill one Equation in turn; only a delta tag adds it and starts the next, so
				// delta must be the last tag of each entry. Fields seen after the final delta are
				// dropped.
				Equation equation = new Equation();

				while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
					if(xpp.getEventType() == XmlPullParser.START_TAG) {
						// Only the first attribute of each tag is read, whatever its name.
						if (xpp.getName().equals("equation")) {
							equation.setEquationImg(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("example")) {
							equation.setExampleImg(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("label")) {
							equation.setLabel(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("note")) {
							equation.setNote(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("delta")) {
							// Float.valueOf throws on non-numeric text, which ends the parse in
							// the catch below.
							equation.setDelta(Float.valueOf(xpp.getAttributeValue(0)));
							equations.add(equation);
							equation = new Equation();
						}
					}  
					xpp.next();
				}


			} catch (Throwable t) {

				// On any failure the entries added before it stay in the list.
				Toast.makeText(context, "Request failed: " + t.toString(),
						Toast.LENGTH_LONG).show();
			}
		}

		public int getCount() {
			return equations.size();
		}

		/**
		 * Returns the position itself, not the Equation; callers read equations directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_icon_text, null);

				// Creates a ViewHolder and store references to the two children views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text1);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the ImageView.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			holder.text.setText(equations.get(position).getLabel());

			// If the asset cannot be opened or decoded, the row shows no icon.
			holder.icon.setImageBitmap(null);
			InputStream is = null;
			try {
				is = mContext.getResources().getAssets().open(equations.get(position).getEquationImg());
			} catch (IOException e) {
			}
			if (is != null) {
				Bitmap bmp = null;
				try {
					bmp = decodeFile(is, equations.get(position).getWidth());
				} catch (FileNotFoundException e) {
				}
				if (bmp != null) {
					holder.icon.setMaxWidth(equations.get(position).getWidth());
					holder.icon.setImageBitmap(bmp);
				}
			}

			return convertView;
		}

		static class ViewHolder {
			TextView text;
			ImageView icon;
		}
	}

	public static int mXMLResourceId;
	private static Context mContext;
	static ArrayList<Equation> equations = new ArrayList<Equation>();
	private AdView adView;
	
    /**
     * Reads the image bounds first, then decodes with a sample size chosen from target_width.
     */
    private static Bitmap decodeFile(InputStream is,int target_width) throws FileNotFoundException {

       //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is,null,o);
        // The bounds pass read the stream; go back to its start for the pixels.
        try {
        	is.reset();
        } catch (IOException e) {
        }

        //The new size we want to scale to
        int REQUIRED_SIZE = target_width;

        //Find the correct scale value.
        int width_tmp=o.outWidth;
        // Each halving that stays at or above the target doubles scale. Example: width 400,
        // target 100 goes 400 to 200 to 100, giving scale 4. Scale stays 1 when the image is under
        // twice the target.
        int scale=1;
        while(true){
            if(width_tmp/2<REQUIRED_SIZE)
               break;
            width_tmp/=2;
            scale*=2;
        }
       //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize=scale;
        Bitmap bmp = BitmapFactory.decodeStream(is, null, o2);
        // The caller opened the stream for this decode alone.
        try {
        	is.close();
        } catch (IOException e) {
        }
        return bmp;
    }
    
    @Override
    protected void onListItemClick(ListView parent, View v, int position, long id) {
      // position indexes the static equations list, so it must match adapter order. Extras go
      // under NOTE, EQ, EX and NAME.
      Intent intent = new Intent(this, FullEquationView.class);
      Bundle b = new Bundle();
      b.putString("NOTE", equations.get(position).getNote());
      b.putString("EQ", equations.get(position).getEquationImg());
      b.putString("EX", equations.get(position).getExampleImg());
      b.putString("NAME", equations.get(position).getLabel());
      intent.putExtras(b); 
      startActivity(intent);
    }


}
