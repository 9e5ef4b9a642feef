/*
 * Shows an exit screen with two buttons, whose clicks go to ExitClickListener and
 * RateClickListener. When the network is available, it also loads a page named after the app's
 * package into a transparent, JavaScript-enabled WebView; offline, the WebView is hidden.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class ExitScreen extends Activity {
    
	private WebView webView;
	@SuppressLint("SetJavaScriptEnabled")
	private Button exitButton;
	@SuppressLint("SetJavaScriptEnabled")
	private Button rateButton;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitscreen);

			// Any failure while setting up the web view is ignored, so the buttons below are still
			// wired.
			try{
				 webView = (WebView)findViewById(R.id.webView);
				 if (MyGlobalClass.isNetworkAvailable(getApplicationContext())){
					   webView.getSettings().setJavaScriptEnabled(true);
					   webView.getSettings().setLoadWithOverviewMode(true);
					   webView.getSettings().setUseWideViewPort(true);
					   webView.getSettings().setDomStorageEnabled(true);
					   // The page URL is adListUrl followed by the package name and ".html"; a
					   // package "a.b" loads adListUrl + "a.b.html".
					   webView.loadUrl(MyGlobalClass.adListUrl+getPackageName()+".html");
					   webView.setBackgroundColor(Color.TRANSPARENT);
					   webView.setVisibility(View.VISIBLE);
				 }else{
					 webView.setVisibility(View.GONE);
			 }
			}catch(Exception e){
   		}
	 
	   exitButton= (Button)findViewById(R.id.Exitapps);
	   rateButton= (Button)findViewById(R.id.Reteunsapps);
	
	   exitButton.setOnClickListener(new ExitClickListener(this));

	   rateButton.setOnClickListener(new RateClickListener(this));
	  }
	
}
