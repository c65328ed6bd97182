package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonHelper {
    private static final String SDK_VERSION = "1.0";

    /** One worker, so the tasks of a report run in the order they were queued. */
    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /** Lower case, with anything but letters, digits and '_' turned into '_'. */
    public static String sanitize(String text) {
        // Locale.ENGLISH keeps lower-casing the same on every device, with no dotless i under a
        // Turkish locale: "Home Page" gives "home_page".
        return text.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static String toJsonString(JSONObject json) {
        return json == null ? null : json.toString();
    }

    private static SharedPreferences prefs(Context context) {
        // The installation id and the first-run flag live in this private file, so clearing app
        // data resets both.
        return context.getSharedPreferences("sdk.install", Context.MODE_PRIVATE);
    }

    /** A random id made on the first call and kept in the app's preferences. */
    public static synchronized String getInstallationId(Context context) {
        String id = prefs(context).getString("installationID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background. synchronized keeps two first calls from making two
            // ids within this process.
            prefs(context).edit().putString("installationID", id).apply();
        }
        return id;
    }

    /** True only on the first call after installation. */
    public static synchronized boolean isFirstRun(Context context) {
        boolean first = !prefs(context).getBoolean("ran", false);
        // The flag is set on every call, so only the very first caller ever sees true.
        prefs(context).edit().putBoolean("ran", true).apply();
        return first;
    }

    public static String getAppVersion(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static JSONObject getAppInfo(Context context, FieldFilter filter) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        JSONObject app = new JSONObject();
        app.put("packageName", info.packageName);
        // The install and update times are added only when the filter asks for them.
        if (filter.wants("installTime")) {
            app.put("firstInstallTime", info.firstInstallTime);
            app.put("lastUpdateTime", info.lastUpdateTime);
        }
        app.put("targetSdk", info.applicationInfo.targetSdkVersion);
        return app;
    }

    public static String getFirstBootTime() {
        // Wall clock minus time since boot: now at 1,000,000 ms with 300,000 ms up gives 700,000.
        // The result shifts if the wall clock is changed.
        return Long.toString(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getUserFormatLocalTime() {
        // Follows the device locale and time zone, so the text differs between devices.
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    public static String getNormalizedLocalTime() {
        // A fixed English pattern ending in the numeric zone offset, such as +0100.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date());
    }
}
