/*
 * Opens a screen with no title bar whose web view, with plugins and JavaScript enabled, loads the
 * retailers page under the app's base URL resource.
 */
package com.melravex.hometownofferapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebPageLink extends Activity 
{
	private WebView web_about; 
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webpage);
		
		web_about = (WebView)findViewById(R.id.web_link);
		
		web_about.getSettings().setPluginState(WebSettings.PluginState.ON);
		WebSettings settings = web_about.getSettings();
		settings.setJavaScriptEnabled(true);
		Log.e("WebPageLink", ":::::::::::::::::::::::::");
		// No separator is inserted, so the string resource must end where "retailers" can follow
		// directly.
		web_about.loadUrl(getString(R.string.url)+"retailers");
	}
}
