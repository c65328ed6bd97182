package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.display.DisplayManager;
import android.media.MediaDrm;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.os.UserManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.KeyStore;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.gl.GlesOverlay;

/**
 * Device readers for the start-up events, each through the Android API that holds the value.
 */
public final class DeviceInfo {
    /**
     * Widevine's DRM scheme id, as its high and low 64-bit halves.
     */
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * Checked against this process's pid and uid, so it answers for this app: PERMISSION_GRANTED
     * or PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static String getScreenSize(DisplayMetrics metrics) {
        // Width first, for example "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The app's area, which can leave out system bars; getRealDisplayMetrics includes them.
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static long getAvailableStorageBytes(String path) {
        // Bytes free to apps at that path. StatFs throws on a path it can't stat.
        return new StatFs(path).getAvailableBytes();
    }

    public static long getTotalStorageBytes(String path) {
        return new StatFs(path).getTotalBytes();
    }

    public static String getExternalStoragePath(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        // Null when there is no external storage directory.
        return dir == null ? null : dir.getPath();
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Total RAM in bytes.
        return memory.totalMem;
    }

    public static int getCpuCoreCount() {
        // Processors available to the VM right now, which can be fewer than the cores present.
        return Runtime.getRuntime().availableProcessors();
    }

    /** The first processor's entries of /proc/cpuinfo; null when it can't be read. */
    public static JSONObject getCpuInfo() {
        JSONObject info = new JSONObject();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            // The first blank line ends the first processor's block. A line without a colon, or
            // starting with one, is skipped.
            for (String line = reader.readLine(); line != null && !line.trim().isEmpty(); line = reader.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    info.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            return info;
        } catch (Exception e) {
            // Any read failure gives null, not a partial object.
            return null;
        }
    }

    /** Widevine's vendor and version; null on a device without it. */
    public static JSONObject getDrmInfo(Context context) {
        MediaDrm drm = null;
        try {
            // Closed in finally even when a property read throws. Throwable also covers a missing
            // scheme or missing MediaDrm support.
            drm = new MediaDrm(WIDEVINE);
            return new JSONObject().put("vendor", drm.getPropertyString(MediaDrm.PROPERTY_VENDOR))
                    .put("version", drm.getPropertyString(MediaDrm.PROPERTY_VERSION));
        } catch (Throwable t) {
            return null;
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }

    /** Names of the displays other than the built-in one. */
    public static JSONArray getDisplays(Context context) {
        JSONArray names = new JSONArray();
        for (Display display : ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays()) {
            // The built-in screen always has id DEFAULT_DISPLAY.
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                names.put(display.getName());
            }
        }
        return names;
    }

    public static String getUiModeName(Context context) {
        switch (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType()) {
            case Configuration.UI_MODE_TYPE_DESK: return "desk";
            case Configuration.UI_MODE_TYPE_CAR: return "car";
            case Configuration.UI_MODE_TYPE_TELEVISION: return "television";
            case Configuration.UI_MODE_TYPE_APPLIANCE: return "appliance";
            case Configuration.UI_MODE_TYPE_WATCH: return "watch";
            case Configuration.UI_MODE_TYPE_VR_HEADSET: return "vr";
            // Also covers UI_MODE_TYPE_NORMAL, UNDEFINED and any type not listed.
            default: return "normal";
        }
    }

    /** The battery's charge cycles from the kernel's power supply entry; null when it has none. */
    public static Integer getBatteryCycleCount() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/cycle_count"))) {
            // An empty file gives a null line, and the NullPointerException is caught. Non-numeric
            // text also gives null.
            return Integer.valueOf(reader.readLine().trim());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getHttpAgent() {
        return System.getProperty("http.agent");
    }

    public static JSONObject getBuildInfo() throws JSONException {
        return new JSONObject().put("fingerprint", Build.FINGERPRINT).put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL).put("device", Build.DEVICE).put("product", Build.PRODUCT)
                .put("hardware", Build.HARDWARE).put("bootloader", Build.BOOTLOADER).put("tags", Build.TAGS)
                .put("type", Build.TYPE);
    }

    public static String getOsInfo() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    /** Test-signed build or a su binary on one of the usual paths. */
    public static Boolean isRooted(Context context) {
        // Returns a Boolean, but never null.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasScreenLock(Context context) {
        // True with a PIN, pattern or password, or a locked SIM.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    /** Level, status and plug from the last battery broadcast; empty without one. */
    public static JSONObject getBatteryInfo(Context context) throws JSONException {
        // A null receiver registers nothing and just returns the last sticky battery intent, or
        // null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        JSONObject info = new JSONObject();
        if (battery != null) {
            // -1 marks a missing extra. The charge is level/scale, for example 50/100 is 50%.
            info.put("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1))
                    .put("scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1))
                    .put("status", battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1))
                    .put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        }
        return info;
    }

    public static boolean getUnknownSourcesSetting(Context context) {
        // Whether this app may request installs, not a device-wide setting.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    public static JSONObject getRingtones(Context context) throws JSONException {
        return new JSONObject()
                .put("ringtone", String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)))
                .put("notification", String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)))
                .put("alarm", String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM)));
    }

    public static JSONObject getUserInfo(Context context) throws JSONException {
        UserManager users = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // The profile count includes the calling user.
        return new JSONObject().put("profiles", users.getUserProfiles().size()).put("isSystemUser", users.isSystemUser());
    }

    /** Types of the accounts on the device, not their names. */
    public static JSONArray getAccountTypes(Context context) {
        JSONArray types = new JSONArray();
        // Only accounts visible to this app are listed.
        for (Account account : AccountManager.get(context).getAccounts()) {
            types.put(account.type);
        }
        return types;
    }

    public static JSONArray getSystemFeatures(Context context) {
        JSONArray features = new JSONArray();
        for (FeatureInfo feature : context.getPackageManager().getSystemAvailableFeatures()) {
            if (feature.name != null) {
                features.put(feature.name);
            }
        }
        return features;
    }

    /** Locales of the enabled keyboards' subtypes, comma separated; empty when there are none. */
    public static String getEnabledKeyboardLocales(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        StringBuilder locales = new StringBuilder();
        for (InputMethodInfo ime : imm.getEnabledInputMethodList()) {
            for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(ime, true)) {
                // A comma before each locale but the first, for example "en-US,fr-FR".
                locales.append(locales.length() > 0 ? "," : "").append(subtype.getLanguageTag());
            }
        }
        return locales.toString();
    }

    /** Certificates in the system's CA store; -1 when it can't be opened. */
    public static int getCaCertificateCount() {
        try {
            // The system's CA store needs no password, hence load(null). -1 tells failure apart
            // from an empty store.
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null);
            return store.size();
        } catch (Exception e) {
            return -1;
        }
    }

    public static JSONObject getDeviceSettings(Context context) throws JSONException {
        // Defaults used when a setting is missing: 0 for adb and developer options, 1 for auto
        // time.
        return new JSONObject()
                .put("adb", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0))
                .put("developer", Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0))
                .put("autoTime", Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1));
    }

    public static JSONObject getBootInfo() throws JSONException {
        JSONObject props = new JSONObject();
        for (String name : new String[]{"ro.boot.verifiedbootstate", "ro.boot.flash.locked", "ro.debuggable", "ro.secure"}) {
            // An unset property is stored as "".
            props.put(name, SystemPropertyReader.getSystemPropertyOrDefault(name, ""));
        }
        return props;
    }

    public static JSONArray getSensors(Context context) throws JSONException {
        JSONArray sensors = new JSONArray();
        for (Sensor sensor : ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL)) {
            // type is the Sensor.TYPE_* constant.
            sensors.put(new JSONObject().put("name", sensor.getName()).put("vendor", sensor.getVendor()).put("type", sensor.getType()));
        }
        return sensors;
    }

    public static JSONArray getCameraInfo(Context context) throws Exception {
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        JSONArray info = new JSONArray();
        for (String id : cameras.getCameraIdList()) {
            // facing is the LENS_FACING constant. A null facing makes put drop the key, leaving
            // only "id".
            info.put(new JSONObject().put("id", id)
                    .put("facing", cameras.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)));
        }
        return info;
    }

    public static int getGlEsMajorVersion(Activity activity) {
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x30002 >> 16 = 3.
        return ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >> 16;
    }

    public static String getCurrencyCode(Context context) {
        try {
            // A locale without a country, such as plain "en", throws IllegalArgumentException and
            // gives null.
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Installed apps that ask for the mock location permission. */
    public static int getMockLocationAppsCount(Context context) {
        int count = 0;
        // Counts only the packages this app can see.
        for (PackageInfo pkg : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            for (int i = 0; pkg.requestedPermissions != null && i < pkg.requestedPermissions.length; i++) {
                if ("android.permission.ACCESS_MOCK_LOCATION".equals(pkg.requestedPermissions[i])) {
                    count++;
                }
            }
        }
        return count;
    }

    public static int getLocationAccuracy(Context context) {
        // LOCATION_MODE_OFF when the setting is missing.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }

    public static boolean isMockedLocationAllowed(Context context) {
        // A missing setting reads as null and counts as allowed.
        return !"0".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    public static void runOnMainThread(Runnable task) {
        // Always posted, so the task runs later even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Adds the overlay to the window's manager as a panel over the window's content. */
    public static final class SurfaceAttacher implements Runnable {
        private final Window window;
        private final View overlay;
        private final WindowManager.LayoutParams params;

        public SurfaceAttacher(Window window, GlesOverlay overlay, WindowManager.LayoutParams params) {
            this.window = window;
            this.overlay = overlay;
            this.params = params;
        }

        @Override
        public void run() {
            try {
                // The token is read when this runs on the main thread, before addView. A null
                // token makes addView throw, which is caught and logged.
                params.token = window.getDecorView().getWindowToken();
                window.getWindowManager().addView(overlay, params);
            } catch (Throwable t) {
                Logger.logFailure();
            }
        }
    }
}
