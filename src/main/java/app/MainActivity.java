package app;

import android.os.Bundle;
import com.velvefen.passbase_sdk.R;
import androidx.appcompat.app.AppCompatActivity;

/** The host app's launcher: starts the bundled SDKs the way a host app would. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
