/*
 * Shows the bundled about.html page in a WebView and sends each link tapped on it to another app.
 * onCreate installs the Callback client before loadAbout, so taps reach shouldOverrideUrlLoading.
 * There a URL containing "mailto" opens a plain-text send chooser with a fixed recipient and
 * subject, any other URL opens as a view intent, and returning true keeps the WebView on this
 * page.
 */
package com.brirotro.MathRefFree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class About extends Activity {
		
	WebView browser;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.webview);
		
		browser = (WebView)findViewById(R.id.webkit);
		
		//use custom callback client with this webview
		browser.setWebViewClient(new Callback());
		
		//Show about page
		loadAbout();
	}
	
	void loadAbout(){
		
		//Load index page from assets
		browser.loadUrl("file:///android_asset/about.html");	
	}
	
	private class Callback extends WebViewClient{
		
		@Override
		public 	boolean shouldOverrideUrlLoading(WebView view, String url){
			
			// A substring test, so the link's own address is never read.
			if (url.contains("mailto")) {				
				 Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				    String[] TO = {"info@mathref.example", ""};
				    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
				    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Math Ref Android Comment");
				    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
				    emailIntent.setType("text/plain");
				    startActivity(Intent.createChooser(emailIntent, "Send mail..."));							
			}
			else {				
				//open web site in browser
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(browserIntent);			
			}			
			return true;
		}		
	}
			
}
