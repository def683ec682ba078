/*
 * Keeps navigation inside the WebView: each requested URL is loaded into the same view and true is
 * returned, so no other app is asked to open it.
 */
package com.valvolia.ad.banner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// define my WebViewClient
class InAppWebViewClient extends WebViewClient{
    
	final InAppWebActivity activity;
	
	InAppWebViewClient(InAppWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {            
        // Open in App
        view.loadUrl(url);            
        
        return true;
    }
}
