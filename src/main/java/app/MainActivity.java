package app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import com.velvefen.passbase_sdk.R;
import androidx.appcompat.app.AppCompatActivity;
import app.events.EventReporter;

/** The host app's launcher: starts the bundled SDKs the way a host app would. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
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
}
