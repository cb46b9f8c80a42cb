/*
 * Shows the privacy policy page. onCreate sets up a cancelable progress dialog and a WebView
 * client that dismisses the dialog when a page finishes and shows load errors as toasts, and only
 * then picks the page to load.
 */
package typography.videomaker.animated.intromaker;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.Helpers;

/**
 * Shows the privacy policy in a WebView. When Helpers.isNetworkConnected returns true the remote page is loaded.
 * Otherwise the bundled asset copy is shown along with a connect-to-internet toast.
 */
public class LPrivacyPolicyActivity extends AppCompatActivity {
    public ImageView backButton;
    public ProgressDialog loadingDialog;
    public WebView webView;

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            LPrivacyPolicyActivity.this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lactivity_privacy_policy);
        // This keeps the display awake while reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.loadingDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        this.loadingDialog.setMessage("Please wait...");
        // The dialog can be canceled, including by a touch outside it, so the user is not stuck if
        // a page never finishes.
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setCanceledOnTouchOutside(true);
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.backButton.setOnClickListener(new BackClickListener());
        // JavaScript is enabled for whichever page, remote or bundled, gets loaded.
        this.webView.getSettings().setJavaScriptEnabled(true);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs for every finished page, including the bundled fallback.
                loadingDialog.dismiss();
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The toast shows the description the WebView reports.
                Toast.makeText(LPrivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        if (Helpers.isNetworkConnected(getApplicationContext())) {
            this.loadingDialog.show();
            try {
                this.webView.loadUrl("https://policy.example/privacy-policy.html");
                // Returning here ends onCreate. loadUrl only starts the load, so the catch covers
                // only the call itself.
                return;
            } catch (Exception unused) {
                this.loadingDialog.dismiss();
                return;
            }
        } else {
            this.loadingDialog.show();
            try {
                this.webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception unused) {
                this.loadingDialog.dismiss();
            }
            // This toast appears every time the bundled copy is loaded.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }
}
