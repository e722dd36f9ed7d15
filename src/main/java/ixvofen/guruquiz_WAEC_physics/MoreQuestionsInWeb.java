/*
 * Shows a web page in a WebView with JavaScript turned on, and keeps every link followed inside
 * the page loading in that same view. The home button closes the screen.
 */
package ixvofen.guruquiz_WAEC_physics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MoreQuestionsInWeb extends Activity {
	
	private Context con;
	WebView mWebView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morequestionsinweb);
        con = this;
        mWebView = (WebView) findViewById(R.id.moreQuestions);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://www.quizsite.example/");

        // Without this client, link taps inside the page would not be kept in this WebView.
        mWebView.setWebViewClient(new HelloWebViewClient());
	}
	
	public void home(View v)
	{
		 finish();
	}
	
	private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView the navigation is already
            // handled.
            view.loadUrl(url);
            return true;
        }
    }

}
