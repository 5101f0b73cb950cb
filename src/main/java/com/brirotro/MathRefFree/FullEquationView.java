/*
 * Shows one equation in three tabs: its equation image, a scrolling note and an example image.
 * onCreate reads four strings from the launching intent, opens the two named assets and passes
 * each to decodeFile with the width from GlobalHelpers. It then binds the bitmaps and the note to
 * views from the layout and registers a tab for each. decodeFile reads only the image bounds,
 * derives a sample size from them, rewinds the stream, decodes the pixels and closes the stream.
 */
package com.brirotro.MathRefFree;

import android.app.TabActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FullEquationView extends TabActivity {
	public ImageView mEquationView;
	public ScrollView mNotesView;
	public ImageView mExampleView;
	
	private 	TabHost 		mTabHost;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.full_equation_view);
        
        // EquationListView.onListItemClick puts all four keys; EQ and EX are asset paths, NOTE is
        // display text, and NAME becomes the title.
        Bundle b = getIntent().getExtras();
        
        String eq = b.getString("EQ");
        String ex = b.getString("EX");
        String note = b.getString("NOTE");
        String name = b.getString("NAME");
        
        this.setTitle(name);
        
        
        
        InputStream is = null;
        
        Bitmap eq_img = null;
        
        // If the asset cannot be opened, is stays null and decodeFile returns a null bitmap, so
        // the equation view is left empty.
        try {
         	
           is = getApplicationContext().getResources().getAssets().open(eq);
 	            
 	        } catch (IOException e) {
 	           
 	        }
         
        
         
         try {
       	
             // The target is GlobalHelpers.width truncated to int, which starts at 1. Example: a
             // 900-pixel-wide asset with target 400 halves once to 450, then stops because 225 is
             // below 400, and decodes at sample size 2.
             eq_img = decodeFile(is, (int) GlobalHelpers.width);
             
         } catch (FileNotFoundException e) {
        	 
             eq_img = null;
         }
        
        is = null;
        
        // Clearing is first means a failed example open passes null to decodeFile instead of the
        // already closed equation stream.
        try {
        	
            is = getApplicationContext().getResources().getAssets().open(ex);
 	            
 	        } catch (IOException e) {
 	           
 	        }
        
        Bitmap ex_img = null;
         
         try {
       	
             ex_img = decodeFile(is, (int) GlobalHelpers.width);
             
         } catch (FileNotFoundException e) {
        	 
        	 ex_img = null;
         }
         
		 mTabHost = getTabHost();
		 mTabHost.setup();
		 		 
		 mEquationView = (ImageView) findViewById(R.id.image_eq_view);		 
		 mNotesView = (ScrollView) findViewById(R.id.text_note_view);
		 mExampleView = (ImageView) findViewById(R.id.image_ex_view);
		 
		 mEquationView.setImageBitmap(eq_img);
		 mExampleView.setImageBitmap(ex_img);
		 
		 TextView txtview = (TextView)mNotesView.findViewById(R.id.note_text);		 
		 txtview.setText(note);
		
		 mNotesView.setVerticalScrollBarEnabled(true);
		 
		 // Each tab shows a view already in the layout, named by id; tabs take indices in the
		 // order added, so setCurrentTab(0) opens EQ.
		 mTabHost.addTab(mTabHost.newTabSpec("EQ").setIndicator("EQ",
				  				getResources().getDrawable(R.drawable.ic_tab_equations))
				   				.setContent(mEquationView.getId()));
		 mTabHost.addTab(mTabHost.newTabSpec("Notes").setIndicator("Notes",
				getResources().getDrawable(R.drawable.ic_tab_notes))  
   				.setContent(mNotesView.getId()));
		 mTabHost.addTab(mTabHost.newTabSpec("EX").setIndicator("EX",
	  				getResources().getDrawable(R.drawable.ic_tab_examples))  
	   				.setContent(mExampleView.getId()));
		 
		 mTabHost.setCurrentTab(0);
		 
		 
    }
	
	/**
	 * Same scaling as EquationListView.decodeFile: scale doubles per halving while half the width
	 * stays at or above the target, and target_width must be at least 1.
	 */
	private static Bitmap decodeFile(InputStream is, int target_width) throws FileNotFoundException {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, o);
        // The bounds pass read the stream; go back to its start for the pixels. A stream that
        // failed to open stays null, and decodeStream returns null for it.
        try {
        	if (is != null) {
        		is.reset();
        	}
        } catch (IOException e) {
        }

        //The new size we want to scale to
        final int REQUIRED_SIZE=target_width;

        //Find the correct scale value.
        int width_tmp=o.outWidth;
        // scale only ever doubles from 1, so inSampleSize always gets a power of two.
        int scale=1;
        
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
        	if (is != null) {
        		is.close();
        	}
        } catch (IOException e) {
        }
        return bmp;
	}
}
