/*
 * Shows a web page in a window without a title bar, loading the URL from the launching intent's
 * "url" extra, with a close button that finishes the activity. The layout and both views are
 * looked up by name at run time through getResId.
 */
package com.game.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

public class GameNoticeActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, so the title bar is removed
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getResId(this, "layout", "bzst_notice_web"));

		// The intent must carry extras: with none, getExtras returns null and the next line
		// throws.
		Bundle bundle = GameNoticeActivity.this.getIntent().getExtras();
		String url = bundle.getString("url");
		Log.e("url1",""+url);
		WebView webView = findViewById(getResId(this, "id", "web_view"));
		Log.e("WebView",""+webView);
		Log.e("url2",""+url);
		webView.loadUrl(url);

		findViewById(getResId(this, "id", "btn_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	public static int getResId(Context context, String type, String name) {
		int resId = 0;
		try {
			// getIdentifier returns 0 when no resource of that name and type exists. A caught
			// exception also leaves 0.
			resId = context.getResources().getIdentifier(name, type, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}
}
