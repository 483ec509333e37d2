/*
 * Loads Globals.privacyPolicy, which the app-list server's "privacy_link" sets (live or stored),
 * in a WebView that keeps link clicks inside it; JavaScript stays off.
 */
package fenralin.updateaadharcardonline.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenralin.updateaadharcardonline.R;
import fenralin.updateaadharcardonline.global.Globals;

/**
 * Shows the privacy policy page that the app-list server named.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        // Null until a response has set it; the exit screen starts this activity only when it is
        // online and the link is known, per its test.
        webView.loadUrl(Globals.privacyPolicy);
    }
}
