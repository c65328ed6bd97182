package app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import com.pelleza.link.internal.BasePlaid;
import android.view.ViewGroup;
import com.velvefen.passbase_sdk.PassbaseButton;
import com.velvefen.passbase_sdk.PassbaseSdk;
import com.velvefen.passbase_sdk.SdkListener;
import com.velvefen.passbase_sdk.R;
import androidx.appcompat.app.AppCompatActivity;
import app.events.EventReporter;

/** The host app's launcher: starts the bundled SDKs the way a host app would. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The button opens the link flow with the token from string resources; its outcome comes
        // back in onActivityResult under BasePlaid.LINK_REQUEST_CODE.
        findViewById(R.id.link_open).setOnClickListener(v -> BasePlaid.INSTANCE.openLink(this, getString(R.string.link_token)));
        // initialize runs before any report call, so the startup, referral and location reports
        // all follow it.
        EventReporter.initialize(this);
        EventReporter.reportStartup(this);
        EventReporter.reportReferral(getIntent());
        // Location is read only when fine location is already granted; nothing here asks for the
        // permission.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastKnownLocation can return null when no GPS fix is cached, and that null is
            // passed on as is.
            EventReporter.reportLocation(this, ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER));
        } else {
            EventReporter.reportNoLocationPermission(this);
        }
        startVerification();
    }

    /** The verification SDK's button, configured with the API key from the app's settings. */
    private void startVerification() {
        TextView status = findViewById(R.id.host_verification_status);
        PassbaseSdk passbase = new PassbaseSdk(this);
        passbase.setApiKey(getString(R.string.host_passbase_api_key));
        passbase.setListener(new SdkListener() {
            // Every listener callback only rewrites the status text, so the latest event replaces
            // the earlier one.
            @Override public void onSuccess(String key) { status.setText("Verification: success " + key); }
            @Override public void onError(String errorCode) { status.setText("Verification: error " + errorCode); }
            @Override public void onCancel() { status.setText("Verification: cancelled"); }
            @Override public void onProgress(String progressAction) { status.setText("Verification: " + progressAction); }
        });
        PassbaseButton button = new PassbaseButton(this);
        // A new session starts on each tap of the added button.
        button.setOnClickListener(v -> passbase.startSession());
        ((ViewGroup) findViewById(R.id.host_verification)).addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume right after onCreate.
        EventReporter.reportOnResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent means the link screen closed without a result.
        if (requestCode == BasePlaid.LINK_REQUEST_CODE) {
            ((TextView) findViewById(R.id.link_result)).setText(data == null ? "Link closed" : String.valueOf(data.getSerializableExtra(BasePlaid.LINK_RESULT)));
        }
    }
}
