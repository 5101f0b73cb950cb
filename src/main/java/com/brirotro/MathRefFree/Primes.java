/*
 * Shows a prime-number page bundled in the app's assets inside a WebView.
 */
package com.brirotro.MathRefFree;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Primes extends Activity {
    
      
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        setContentView(R.layout.webview);
        
        this.browser = (WebView) findViewById(R.id.webkit);
        this.browser.setWebViewClient(new Callback());
        
        loadPrimes();

    }
    
    void loadPrimes() {
        this.browser.loadUrl("file:///android_asset/primes.html");
    }
    
    WebView browser;
    
    private class Callback extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// Every link tapped in the page reloads the same asset page, and returning true stops
        	// the WebView from opening the link's own address.
        	loadPrimes();
            return(true);
        }
    }
}
