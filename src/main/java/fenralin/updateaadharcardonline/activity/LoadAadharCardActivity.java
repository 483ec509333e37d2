/*
 * Reads two string extras from the starting Intent, puts one in the title view and loads the other
 * in a WebView with JavaScript on. AadharListActivity starts it, as its tests show.
 */
package fenralin.updateaadharcardonline.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fenralin.updateaadharcardonline.R;

/**
 * Shows the page whose address is in "Load" under the heading in "Title". Links on the page open
 * in the same WebView.
 */
public class LoadAadharCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_aadhar_card);

        TextView tvTitle = findViewById(R.id.tvTitle);
        // A missing "Title" extra gives null, which the TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("Title"));

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebView with no client hands link clicks to another app, so the plain WebViewClient is
        // what keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Load"));
    }
}
