package app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;
import com.pelleza.link.internal.BasePlaid;
import com.velvefen.passbase_sdk.R;
import androidx.appcompat.app.AppCompatActivity;
import app.events.EventReporter;

/** The host app's launcher: starts the bundled SDKs the way a host app would. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.link_open).setOnClickListener(v -> BasePlaid.INSTANCE.openLink(this, getString(R.string.link_token)));
        EventReporter.initialize(this);
        EventReporter.reportStartup(this);
        EventReporter.reportReferral(getIntent());
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            EventReporter.reportLocation(this, ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER));
        } else {
            EventReporter.reportNoLocationPermission(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.reportOnResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BasePlaid.LINK_REQUEST_CODE) {
            ((TextView) findViewById(R.id.link_result)).setText(data == null ? "Link closed" : String.valueOf(data.getSerializableExtra(BasePlaid.LINK_RESULT)));
        }
    }
}
