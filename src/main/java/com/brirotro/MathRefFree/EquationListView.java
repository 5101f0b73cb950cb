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
 * Shows the equations of one section, parsed from the XML resource whose id arrives in the
 * XMLRESOURCEID extra.
 */
public class EquationListView extends ListActivity{
	
	/**
	 * Static, and read by the adapter constructor, so it must be set before the adapter is
	 * created.
	 */
	public  static int  		mXMLResourceId;
	
	private static Context 		mContext;
	
	public   String             mLabel;
	
	/**
	 * Replaced by every EfficientAdapter constructor; clicks index into it, so it always reflects
	 * the most recently built adapter.
	 */
	static ArrayList<Equation> equations = new ArrayList<Equation>();
	
	private ListView mListView;
	
	private AdView adView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		// read input from previous parent activity
		
 		Bundle b = getIntent().getExtras();
 		// Assumes the caller put extras; a missing XMLRESOURCEID reads as 0.
 		mXMLResourceId = b.getInt("XMLRESOURCEID");
 		mLabel = b.getString("XMLLABEL");
         
		setContentView(R.layout.equation_list_view);
	
		// Must follow the assignment of mXMLResourceId above, because the adapter parses that
		// resource in its constructor.
		setListAdapter(new EfficientAdapter(this));
		
		mListView = getListView();
		
		mListView.setSelection(0);
		
		if (mListView != null) {
			mListView.setVisibility(View.VISIBLE);
		}
		
		this.adView=(AdView)findViewById(R.id.adView2);

        if (adView != null) {
      		adView.loadAd(new AdRequest());	
		}		 	
        
        this.setTitle(mLabel);
	}
	
	/**
	 * Reads the stream twice: first only the bounds, then the pixels with inSampleSize. Requires
	 * target_width of at least 1, or the halving loop never ends.
	 */
	private static Bitmap decodeFile(InputStream is, int target_width) throws FileNotFoundException {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, o);
        // The bounds pass read the stream; go back to its start for the pixels.
        try {
        	is.reset();
        } catch (IOException e) {
        }

        //The new size we want to scale to
        final int REQUIRED_SIZE=target_width;

        //Find the correct scale value.
        int width_tmp=o.outWidth;
        int scale=1;
        
        // Halving stops once half the width would fall below the target. Width 1000, target 200:
        // two halvings reach 250, so scale is 4.
        while(true){
            if(width_tmp/2<REQUIRED_SIZE){ 
                break;
            }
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
	
	// Respond to which list item has been clicked
    
    @Override protected void onListItemClick(ListView parent, View v, int position, long id) {
    	
    	Intent intent = new Intent(this, FullEquationView.class);  	                   

    	Bundle b = new Bundle();
    	
    	b.putString("NOTE", equations.get(position).getNote());
    	b.putString("EQ", equations.get(position).getEquationImg());
    	b.putString("EX", equations.get(position).getExampleImg());
    	b.putString("NAME", equations.get(position).getLabel());
    	
    	intent.putExtras(b);  
    	
    	startActivity(intent);    	
    		
	}	 	
    
    
	 	private static class EfficientAdapter extends BaseAdapter {
	        private LayoutInflater mInflater;

	        public EfficientAdapter(Context context) {
	            // Cache the LayoutInflate to avoid asking for a new one each time.
	           
	            mInflater = LayoutInflater.from(context);
	            
	            mContext = context.getApplicationContext();
	            
	            try{						
					
					XmlPullParser xpp = mContext.getResources().getXml(mXMLResourceId);
					
					// Reset before parsing, so a failed parse leaves only the entries completed
					// before the error.
					equations = new ArrayList<Equation>();
					
					// Fields from equation, example, label and note tags collect into this object;
					// a delta tag adds it and starts the next, so delta must close each entry, and
					// trailing fields without a delta are dropped.
					Equation equation = new Equation();
					
					while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT) {
					
					if(xpp.getEventType()==XmlPullParser.START_TAG){
						
						
						if (xpp.getName().equals("equation")){
		
							equation.setEquationImg(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("example")){
		
							equation.setExampleImg(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("label")){
		
							equation.setLabel(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("note")){
		
							equation.setNote(xpp.getAttributeValue(0));
						}
						if (xpp.getName().equals("delta")){
		
							// A non-numeric delta throws here, which the catch below turns into a
							// toast, ending the parse.
							equation.setDelta(Float.valueOf(xpp.getAttributeValue(0)));
							
							equations.add(equation);
							
							equation = new Equation();
						}
						
						
						
					}
								
					xpp.next(); 
					
				}
				
				}
				catch (Throwable t) {
					Toast.makeText(context, "Request failed: " + t.toString(), 
													Toast.LENGTH_LONG).show();
				} 
	        }

	        /**
	         * The number of items in the list is determined by the number of equations
	         * in our list.
	         *
	         * @see android.widget.ListAdapter#getCount()
	         */
	        public int getCount() {
	            return equations.size();
	        }

	        /**
	         * Since the data comes from a list, just returning the index is
	         * sufficent to get at the data.
	         *
	         * @see android.widget.ListAdapter#getItem(int)
	         */
	        public Object getItem(int position) {
	            return position;
	        }

	        /**
	         * Use the array index as a unique id.
	         *
	         * @see android.widget.ListAdapter#getItemId(int)
	         */
	        public long getItemId(int position) {
	            return position;
	        }

	        /**
	         * Make a view to hold each row.
	         *
	         * @see android.widget.ListAdapter#getView(int, android.view.View,
	         * android.view.ViewGroup)
	         */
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
	            
	            // If the asset cannot be opened, is stays null and the row shows only its label.
	            InputStream is = null;
	            
	            try {
	 	        	
	 	            is = mContext.getResources().getAssets().open(equations.get(position).getEquationImg());
	 	            
	 	        } catch (IOException e) {
	 	           
	 	        }
	 	        Bitmap bmp = null;
	 	        holder.icon.setImageBitmap(null);
	 	        
	 	        if (is != null) {
	 	            try {
	 	                bmp = decodeFile(is, equations.get(position).getWidth());
	 	            } catch (FileNotFoundException e) {
	 	                bmp = null;
	 	            }

	 	            if (bmp != null) {
	 	            	// Keeps the aspect ratio while capping the icon at the entry's width.
	 	            	holder.icon.setAdjustViewBounds(true);
	 	            	holder.icon.setMaxWidth(equations.get(position).getWidth());
	 	                holder.icon.setImageBitmap(bmp);
	 	            }
	 	        }
	            
	            
	            return convertView;
	        }

	        static class ViewHolder {
	            ImageView icon;
	            TextView text;
	            
	        }
	    }
	
}
