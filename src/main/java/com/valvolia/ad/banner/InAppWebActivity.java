/*
 * Full-screen WebView screen for banner links, started by BannerClickListener with the URL in the
 * link extra.
 */
package com.valvolia.ad.banner;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Web Show Activity for Web Content
 */
public class InAppWebActivity extends Activity{

	private WebView webView;
	private String link;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		
		this.setContentView(webView);
		Bundle bundle = this.getIntent().getExtras();
		// Without a link extra there is nothing to show, so the activity finishes.
		if(bundle.containsKey("link"))
		{
			link = bundle.getString("link");
			loadLink();
			
			return;
		}
		finish();
	}
	
	private void loadLink()
	{
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);	
		// InAppWebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new InAppWebViewClient(this));
		webView.loadUrl(link);		
	}
}
