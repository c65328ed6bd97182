package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationsHelper {

    /** For each package the rule names: its version name when installed, else false. */
    public static JSONObject getApplicationsInfo(Context context, NamedValue[] packages) throws JSONException {
        JSONObject installed = new JSONObject();
        PackageManager pm = context.getPackageManager();
        for (NamedValue pkg : packages) {
            try {
                // versionName may be null, and put with null drops the key, so such a package is
                // left out.
                installed.put(pkg.name, pm.getPackageInfo(pkg.name, 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                installed.put(pkg.name, false);
            }
        }
        return installed;
    }
}
