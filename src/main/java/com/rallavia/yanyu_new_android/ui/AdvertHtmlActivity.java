/*
 * Shows an advert page inside the app. onCreate loads the "url" extra into a WebView, and the back
 * icon finishes the screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

/**
 * 广告网页：在本页打开广告的网址（extra "url"）
 */
public class AdvertHtmlActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advert_html);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webView);
		// A plain WebViewClient makes links open inside this WebView instead of being handed to an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// It is set at each resume rather than once in onCreate, so it holds again whenever the
		// screen comes back to the front.
		isGestureDetectorBack = true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
