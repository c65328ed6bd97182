/*
 * Builds analytics events about the device, its network, location, language, display and GPU, and
 * hands each one to the shared SdkCore singleton for submission. Most report methods queue their
 * work on one static background executor and catch every Throwable, so a failure is logged or
 * reported and never reaches the caller. Each collector first looks up a named rule through Rules
 * and either skips the event's fields or keeps only the fields the rule's FieldFilter wants.
 * buildDeviceInfo and buildSensorInfo return their events instead of submitting them.
 * reportStartup and reportOnResume chain these builders with the other reports and end by calling
 * initialize.
 */
package app.events;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.Manager;
import sdk.core.SdkCore;
import sdk.mobile.analytics.client.events.EventListener;
import sdk.gl.GlesOverlay;
import sdk.mobile.analytics.client.config.DeviceSnapshot;
import sdk.model.EventScope;
import sdk.model.EventType;

import unnamed.ActiveAppEvent;
import unnamed.ApplicationsHelper;
import unnamed.CommonHelper;
import unnamed.ConfigEntry;
import unnamed.ConfigUtils;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoUtils;
import unnamed.DisplayEvent;
import unnamed.FieldFilter;
import unnamed.GpuEvent;
import unnamed.LanguageEvent;
import unnamed.LanguagePreferenceReceiver;
import unnamed.LocationEvent;
import unnamed.Logger;
import unnamed.NamedValue;
import unnamed.NetworkConfEvent;
import unnamed.NetworkDetailEvent;
import unnamed.NetworkEvent;
import unnamed.NetworkHelper;
import unnamed.NetworkInfoHelper;
import unnamed.NetworkStatEvent;
import unnamed.PageViewEvent;
import unnamed.RecognizerIntents;
import unnamed.ResponseHeader;
import unnamed.Rules;
import unnamed.SensorEvent;
import unnamed.SimulatorDetector;
import unnamed.TrackEvent;

public abstract class EventReporter {

    /**
     * Executor shared by every asynchronous report method here, so all those events are gathered
     * off the caller's thread. buildDeviceInfo, buildSensorInfo, createEvent and
     * reportNoLocationPermission do not use it and run on whatever thread calls them.
     */
    private static final ExecutorService backgroundExecutor = CommonHelper.createExecutor();

    /**
     * Only builds a page-view event and returns it; nothing here submits it. The scope's toString
     * form is passed through CommonHelper.sanitize before it becomes the subType, while the title,
     * id, category and other strings are stored exactly as given, null included.
     */
    public static EventListener createEvent(EventScope eventScope, String pageTitle, String pageId, String pageCategory, String other) {
        PageViewEvent event = new PageViewEvent();
        event.subType = CommonHelper.sanitize(eventScope.toString());
        event.pageTitle = pageTitle;
        event.pageId = pageId;
        event.pageCategory = pageCategory;
        event.other = other;
        return event;
    }

    /**
     * Queues a task that collects network statistics into a new NetworkStatEvent. The event is
     * submitted only when addNetworkStats reports success, so a failed or empty collection sends
     * nothing. If the executor refuses the task, the Throwable is caught and only
     * Logger.logFailure records it.
     */
    public static void reportSession(final Context context) {
        try {
            backgroundExecutor.execute(new Runnable() {
                public void run() {
                    NetworkStatEvent event = new NetworkStatEvent();
                    if (event.addNetworkStats(context)) {
                        SdkCore.getInstance().submitEvent(event);
                    }
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Queues a task that fills a LocationEvent from the given fix and submits it. The event is
     * submitted even when the rule blocks collection, the location is null or a step throws, and
     * in those cases it carries only the fields put before the stop. Each property is guarded by
     * its own filter.wants check, so the rule decides field by field what is sent.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void reportLocation(final Context context, final Location location) {
        try {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    LocationEvent event = new LocationEvent();
                    try {
                        final ConfigEntry entry = Rules.getRule("app/location");
                        final FieldFilter filter = new FieldFilter(entry);
                        // Fields are collected only when the location is non-null and the rule is
                        // absent or its value passes ConfigUtils.isEnabled.
                        if ((entry == null || ConfigUtils.isEnabled(entry.value)) && location != null) {
                            try {
                                // Coordinates are stored as decimal strings produced by
                                // Double.toString, not as JSON numbers.
                                if (filter.wants("longitude")) {
                                    final double longitude = location.getLongitude();
                                    event.properties.put("longitude", Double.toString(longitude));
                                }
                                if (filter.wants("latitude")) {
                                    final double latitude = location.getLatitude();
                                    event.properties.put("latitude", Double.toString(latitude));
                                }
                                // These stay null unless reverse geocoding runs and returns an
                                // address, and later puts and the additionalInfo format use them
                                // even when they are null.
                                String city = null;
                                String country = null;
                                String zipcode = null;
                                String thoroughfare = null;
                                String subThoroughfare = null;
                                try {
                                    // The filter key is spelled "geocodeing", so a rule has to use
                                    // that exact spelling to switch reverse geocoding on or off.
                                    if (filter.wants("geocodeing")) {
                                        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                                        // Asks for at most one result, and only the first address
                                        // is read. An IOException from the geocoder is swallowed
                                        // just below, which leaves all five address fields null
                                        // while the rest of the event is still built.
                                        final List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                        if (!CommonHelper.isEmpty(addresses)) {
                                            city = addresses.get(0).getLocality();
                                            country = addresses.get(0).getCountryName();
                                            zipcode = addresses.get(0).getPostalCode();
                                            thoroughfare = addresses.get(0).getThoroughfare();
                                            subThoroughfare = addresses.get(0).getSubThoroughfare();
                                        }
                                    }
                                } catch (IOException ignored) {
                                }

                                if (filter.wants("isMocked")) {
                                    // "UNKNOWN" stays as the value on API levels below
                                    // JELLY_BEAN_MR2, and "FAILURE" replaces it if the platform
                                    // call throws.
                                    String isMocked = "UNKNOWN";
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        try {
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                                isMocked = Boolean.toString(!Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0"));
                                            } else {
                                                // The boolean from isFromMockProvider is stored as
                                                // the string "true" or "false".
                                                isMocked = Boolean.toString(location.isFromMockProvider());
                                            }
                                        } catch (Throwable ignored) {
                                            isMocked = "FAILURE";
                                        }
                                    }
                                    event.properties.put("isMocked", isMocked);
                                }

                                if (filter.wants("city")) {
                                    event.properties.put("city", city);
                                }
                                if (filter.wants("country")) {
                                    event.properties.put("country", country);
                                }
                                if (filter.wants("zipcode")) {
                                    event.properties.put("zipcode", zipcode);
                                }
                                if (filter.wants("additionalInfo")) {
                                    // Joins the two address parts with a pipe. Java's
                                    // String.format prints a null argument as "null", so a
                                    // thoroughfare "Main St" with sub-thoroughfare "12" gives
                                    // "Main St|12", while a missing geocode result gives
                                    // "null|null".
                                    event.properties.put("additionalInfo", String.format(Locale.ENGLISH, "%s|%s", thoroughfare, subThoroughfare));
                                }

                                // Lets the event append its own common fields, limited by the same
                                // filter.
                                event.addFields(filter, context);
                            } catch (Throwable ex) {
                                // Failures while reading fields are reported but not rethrown, so
                                // the submit below still runs with whatever properties were
                                // already stored.
                                SdkCore.getInstance().reportError("ForterClient::onLocationChanged() failed with exception: " + ex);
                            }
                        }
                    } catch (Throwable ex) {
                        SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/location"), ex.toString());
                    }
                    SdkCore.getInstance().submitEvent(event);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Queues a task that turns the intent's data URI into a REFERRER TrackEvent. Nothing is
     * submitted when the intent is null, when a "referralEvent" rule exists and is disabled, or
     * when the intent carries no data URI.
     */
    public static void reportReferral(final Intent intent) {
        try {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (intent == null) {
                            return;
                        }
                        try {
                            final ConfigEntry entry = Rules.getRule("referralEvent");
                            if (entry != null && entry.isDisabled()) {
                                return;
                            }
                            final Uri referralUri = intent.getData();
                            if (referralUri == null) {
                                return;
                            }

                            // The whole URI string is the event's value; no part of it is parsed
                            // out.
                            final TrackEvent event = new TrackEvent(EventType.REFERRER, referralUri.toString());
                            SdkCore.getInstance().submitEvent(event);
                        } catch (Throwable ex) {
                            SdkCore.getInstance().reportError("generateAndQueueReferralEvent failed: " + ex);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Queues a LanguageEvent that holds the given language string. The event is submitted even if
     * the put fails, and in that case it has no language property. Its error label is "app/srl".
     */
    public static void reportLanguage(final String language) {
        try {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    LanguageEvent event = new LanguageEvent();
                    try {
                        event.properties.put("language", language);
                    } catch (Throwable ex) {
                        SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/srl"), ex.toString());
                    }
                    SdkCore.getInstance().submitEvent(event);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void reportDisplay(final String action, final ResponseHeader header) {
        try {
            backgroundExecutor.execute(new Runnable() {
                public void run() {
                    DisplayEvent event = new DisplayEvent();
                    try {
                        event.properties.put("action", action);
                        event.properties.put("id", header.type);

                        String name = header.name;
                        if (!TextUtils.isEmpty(name)) {
                            event.properties.put("name", name);
                        }
                        String ownerPkgName = header.value;
                        if (!TextUtils.isEmpty(ownerPkgName)) {
                            event.properties.put("ownerPkgName", ownerPkgName);
                        }
                    } catch (Throwable ex) {
                        SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/display"), ex.toString());
                    }
                    SdkCore.getInstance().submitEvent(event);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Queues a GpuEvent with the vendor and renderer strings exactly as given, and submits it even
     * if storing them fails.
     */
    public static void reportGpuInfo(final String vendor, final String renderer) {
        try {
            backgroundExecutor.execute(new Runnable() {
                public void run() {
                    GpuEvent event = new GpuEvent();
                    try {
                        event.properties.put("vendor", vendor);
                        event.properties.put("renderer", renderer);
                    } catch (Throwable ex) {
                        SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/gi"), ex.toString());
                    }
                    SdkCore.getInstance().submitEvent(event);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Keys shared by the "app/network2" rule values and the properties of the detailed network
     * event, so a config entry and the property it yields use the same name.
     */
    private static final String TAG_INTERFACES = "interfaces";
    private static final String TAG_NETWORKS = "networks";
    private static final String TAG_WIFI = "wifi";
    private static final String TAG_PROXY = "proxy";
    private static final String TAG_TRAFFIC_STATS = "trafficStats";

    /**
     * Queues a NetworkConfEvent. Its properties are replaced by NetworkHelper.getNetworkConfig
     * only when the "app/network_conf" rule is absent or not disabled. Otherwise the event is
     * still submitted with the properties it was created with. Any failure ends in
     * Logger.logFailure without submitting.
     */
    public static void reportNetworkConfig(final Context context) {
        try {
            backgroundExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        final NetworkConfEvent event = new NetworkConfEvent();

                        ConfigEntry networkEntry = Rules.getRule("app/network_conf");
                        if (networkEntry == null || !networkEntry.isDisabled()) {
                            event.properties = NetworkHelper.getNetworkConfig(context);
                        }
                        SdkCore.getInstance().submitEventFlagged(event, true);
                    } catch (Throwable ex) {
                        Logger.logFailure();
                    }
                }
            });
        } catch (Throwable ex) {
            Logger.logFailure();
        }
    }

    /**
     * Chooses between two network event formats. The detailed one is used when the "app/network2"
     * rule passes the isEnabled check; otherwise the filtered one is used.
     */
    public static void reportNetwork(final Context context) {
        // Both branches end at the single submitEventFlagged call below, so exactly one of the two
        // event kinds is sent per run.
        try {
            backgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EventListener event;
                    final ConfigEntry detailEntry = Rules.getRule("app/network2");
                    // The detailed format needs the rule to be present and enabled, whereas the
                    // fallback below treats a missing "app/network" rule as permission to collect.
                    if (detailEntry != null && ConfigUtils.isEnabled(detailEntry.value)) {
                        final NetworkDetailEvent detailEvent = new NetworkDetailEvent(System.currentTimeMillis());
                        event = detailEvent;
                        NamedValue[] values = Rules.getValues("app/network2");
                        // Without rule values the detailed event is submitted with no properties.
                        // With values, each section is collected only if its key is present:
                        // interfaces, networks and wifi pass their config objects on to
                        // NetworkInfoHelper, while proxy and trafficStats only need the key to
                        // exist.
                        if (values != null) {
                            try {
                                JSONObject interfaces = ConfigUtils.getConfigObject(values, TAG_INTERFACES);
                                JSONObject networks = ConfigUtils.getConfigObject(values, TAG_NETWORKS);
                                JSONObject wifi = ConfigUtils.getConfigObject(values, TAG_WIFI);
                                NamedValue proxyEntry = ConfigUtils.findValue(values, TAG_PROXY);
                                NamedValue trafficStatsEntry = ConfigUtils.findValue(values, TAG_TRAFFIC_STATS);

                                if (interfaces != null) {
                                    detailEvent.properties.put(TAG_INTERFACES, NetworkInfoHelper.getInterfaceInfo(interfaces));
                                }
                                if (networks != null) {
                                    detailEvent.properties.put(TAG_NETWORKS, NetworkInfoHelper.getNetworkInfo(context, networks));
                                }
                                if (wifi != null) {
                                    detailEvent.properties.put(TAG_WIFI, NetworkInfoHelper.getWifiInfo(context, wifi));
                                }
                                // Proxy details are gathered in this format only below LOLLIPOP,
                                // even when the proxy key is configured.
                                if (proxyEntry != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                    JSONObject proxy = NetworkInfoHelper.getProxyInfo(context);
                                    detailEvent.properties.put(TAG_PROXY, proxy);
                                }
                                if (trafficStatsEntry != null) {
                                    JSONObject trafficStats = NetworkInfoHelper.getTrafficStats();
                                    detailEvent.properties.put(TAG_TRAFFIC_STATS, trafficStats);
                                }

                                // Added to every detailed event that reaches this point, whatever
                                // the rule values say.
                                String currentNetworkType = NetworkHelper.getCurrentNetworkType(context);
                                detailEvent.properties.put("currentNetworkType", currentNetworkType);
                            } catch (Throwable ex) {
                                SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/network2"), ex.toString());
                            }
                        }
                    } else {
                        final NetworkEvent networkEvent = new NetworkEvent(System.currentTimeMillis());
                        try {
                            final ConfigEntry networkEntry = Rules.getRule("app/network");
                            final FieldFilter filter = new FieldFilter(networkEntry);
                            // Fields are collected only when the rule is absent or not disabled;
                            // otherwise the NetworkEvent is still submitted, carrying only its
                            // timestamp.
                            if (networkEntry == null || !networkEntry.isDisabled()) {
                                if (filter.wants("proxy")) {
                                    String[] proxy = NetworkHelper.getProxy(context);
                                    if (proxy != null) {
                                        String proxyStr;
                                        // Two elements are written as "first:second"; three or
                                        // more add the third after "|excl:", so {"a","8080"} gives
                                        // "a:8080" and {"a","8080","b"} gives "a:8080|excl:b". Any
                                        // elements after the third are dropped.
                                        if (proxy.length < 3) {
                                            proxyStr = String.format("%s:%s", proxy[0], proxy[1]);
                                        } else {
                                            proxyStr = String.format("%s:%s|excl:%s", proxy[0], proxy[1], proxy[2]);
                                        }
                                        networkEvent.properties.put("proxy", proxyStr);
                                    }
                                }
                                if (filter.wants("currentNetworkType")) {
                                    networkEvent.properties.put("currentNetworkType", NetworkHelper.getCurrentNetworkType(context));
                                }
                                if (filter.wants("currentSSID")) {
                                    networkEvent.properties.put("currentSSID", NetworkHelper.getSsid(context));
                                }
                                if (filter.wants("isMetered")) {
                                    networkEvent.properties.put("isMetered", NetworkHelper.isMetered(context));
                                }
                                if (filter.wants("interfaces")) {
                                    networkEvent.properties.put("interfaces", NetworkHelper.getInterfaces());
                                }
                            }
                        } catch (Throwable ex) {
                            SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/network"), ex.toString());
                        }
                        event = networkEvent;
                    }
                    SdkCore.getInstance().submitEventFlagged(event, true);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Runs on the caller's thread and submits a LocationEvent with fixed placeholder strings
     * instead of real coordinates. It gates on the rule not being disabled, which is a different
     * test from the isEnabled check that reportLocation applies to the rule's value.
     */
    public static void reportNoLocationPermission(Context context) {
        LocationEvent event;
        try {
            event = new LocationEvent();
            try {
                final ConfigEntry entry = Rules.getRule("app/location");
                final FieldFilter filter = new FieldFilter(entry);
                if (entry == null || !entry.isDisabled()) {
                    if (filter.wants("longitude")) {
                        event.properties.put("longitude", "-99");
                    }
                    if (filter.wants("latitude")) {
                        event.properties.put("latitude", "-99");
                    }
                    if (filter.wants("additionalInfo")) {
                        event.properties.put("additionalInfo", "NO_PERMISSION");
                    }
                    if (filter.wants("isMocked")) {
                        event.properties.put("isMocked", "N/A");
                    }
                    // Common fields are appended here just as in reportLocation, so both location
                    // events share the same extra fields.
                    event.addFields(filter, context);
                }
            } catch (Throwable ex) {
                SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s's no permission event", "app/location"), ex.toString());
            }
            SdkCore.getInstance().submitEvent(event);
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }

    /**
     * Builds, without submitting, the large device profile for the "app/active" rule in three
     * guarded stages. If the first stage throws, the event is returned at once with only the
     * fields set so far. Telephony failures in the second stage are silently ignored. A failure in
     * the third stage is reported, and the fields set before it are kept. A disabled rule returns
     * an empty event.
     */
    public static ActiveAppEvent buildDeviceInfo(final Context context) {
        final ActiveAppEvent event = new ActiveAppEvent();
        FieldFilter filter;
        try {
            final ConfigEntry entry = Rules.getRule("app/active");
            filter = new FieldFilter(entry);
            if (entry != null && entry.isDisabled()) {
                return event;
            }

            if (filter.wants("deviceUID")) {
                event.payload.put("deviceUID", DeviceInfoUtils.getDeviceId(context));
            }
            if (filter.wants("deviceAppUID")) {
                // Filled from the same DeviceInfoUtils.getDeviceId call as deviceUID, so both keys
                // carry the same value.
                event.payload.put("deviceAppUID", DeviceInfoUtils.getDeviceId(context));
            }
            if (filter.wants("installationID")) {
                event.payload.put("installationID", CommonHelper.getInstallationId(context));
            }

            // Added whenever the helper returns an object, because this field has no filter check.
            JSONObject drmInfo = DeviceInfo.getDrmInfo(context);
            if (drmInfo != null) {
                event.payload.put("dri", drmInfo);
            }

            if (filter.wants("appVer")) {
                event.payload.put("appVer", CommonHelper.getAppVersion(context));
            }
            if (filter.wants("sdkVer")) {
                event.payload.put("sdkVer", CommonHelper.getSdkVersion());
            }
            if (filter.wants("appInfo")) {
                event.payload.put("appInfo", CommonHelper.getAppInfo(context, filter));
            }
            if (filter.wants("locale")) {
                event.payload.put("locale", Locale.getDefault().getLanguage());
            }
        } catch (Throwable ex) {
            SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/active"), ex.toString());
            return event;
        }

        // Telephony failures are ignored so that the remaining fields are still collected
        try {
            // MCC - Mobile Country Code, MNC - Mobile Network Code
            NamedValue[] mobileConfigs = Rules.getValues("mobileNet");
            // When the "mobileNet" values are missing, both key sets stay null, and a null telKeys
            // means every default-on telephony field below is collected.
            JSONObject telKeys = null;
            JSONObject subKeys = null;
            if (mobileConfigs != null) {
                telKeys = ConfigUtils.getConfigObject(mobileConfigs, "tel");
                subKeys = ConfigUtils.getConfigObject(mobileConfigs, "sub");
            }

            TelephonyManager telMgr = DeviceInfoUtils.getTelephonyManager(context);
            // optBoolean with a true default keeps a field on unless the config sets it to false.
            // On R and later the data network type is read instead of the older network type.
            if (telKeys == null || telKeys.optBoolean("networkType", true)) {
                DeviceInfoUtils.putSafe(event.payload, "networkType",
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                                ? new DeviceInfoUtils.DataNetworkTypeField(telMgr)
                                : new DeviceInfoUtils.NetworkTypeField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("phoneType", true)) {
                DeviceInfoUtils.putSafe(event.payload, "phoneType", new DeviceInfoUtils.PhoneTypeField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("isRoaming", true)) {
                DeviceInfoUtils.putSafe(event.payload, "isRoaming", new DeviceInfoUtils.NetworkRoamingField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("isDataRoaming", true)) {
                // Data roaming is read only on Q and later, and only when either
                // ACCESS_NETWORK_STATE or READ_PHONE_STATE is granted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    if (DeviceInfo.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                            || DeviceInfo.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        DeviceInfoUtils.putSafe(event.payload, "isDataRoaming", new DeviceInfoUtils.DataRoamingField(telMgr));
                    }
                }
            }
            if (telKeys == null || telKeys.optBoolean("netOperator", true)) {
                DeviceInfoUtils.putSafe(event.payload, "netOperator", new DeviceInfoUtils.NetworkOperatorNameField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("netIso", true)) {
                DeviceInfoUtils.putSafe(event.payload, "netIso", new DeviceInfoUtils.NetworkCountryIsoField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("netMcc", true)) {
                DeviceInfoUtils.putSafe(event.payload, "netMcc", new DeviceInfoUtils.NetworkMccField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("netMnc", true)) {
                DeviceInfoUtils.putSafe(event.payload, "netMnc", new DeviceInfoUtils.NetworkMncField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("simCarrier", true)) {
                DeviceInfoUtils.putSafe(event.payload, "simCarrier", new DeviceInfoUtils.SimOperatorNameField(telMgr));
            }
            // Unlike the fields above, this one is off by default: it needs a "tel" config that
            // sets the key to true, and Q or later.
            if (telKeys != null && telKeys.optBoolean("simSpecificCarrier") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                DeviceInfoUtils.putSafe(event.payload, "simSpecificCarrier", new DeviceInfoUtils.SimCarrierIdNameField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("simIso", true)) {
                DeviceInfoUtils.putSafe(event.payload, "simIso", new DeviceInfoUtils.SimCountryIsoField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("simMcc", true)) {
                DeviceInfoUtils.putSafe(event.payload, "simMcc", new DeviceInfoUtils.SimMccField(telMgr));
            }
            if (telKeys == null || telKeys.optBoolean("simMnc", true)) {
                DeviceInfoUtils.putSafe(event.payload, "simMnc", new DeviceInfoUtils.SimMncField(telMgr));
            }

            if (telKeys == null || telKeys.optBoolean("simCards", true)) {
                // Checked once and reused for every SIM slot below, because subscription details
                // are added only with READ_PHONE_STATE.
                boolean hasPhoneState = DeviceInfo.checkPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

                JSONObject simCards = new JSONObject();
                // A missing TelephonyManager is recorded as {"FAILURE": {}} so that simCards is
                // still present.
                if (telMgr == null) {
                    simCards.put("FAILURE", new JSONObject());
                    event.payload.put("simCards", simCards);
                } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    JSONObject slot = new JSONObject();
                    if (telKeys == null || telKeys.optBoolean("simState", true)) {
                        DeviceInfoUtils.putSafe(slot, "state", new DeviceInfoUtils.SimStateField(telMgr));
                    }

                    if (subKeys != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        SubscriptionManager subMgr = DeviceInfoUtils.getSubscriptionManager(context);
                        if (subMgr != null) {
                            if (hasPhoneState) {
                                DeviceInfoUtils.addSubscriptionInfo(slot, subKeys, subMgr, 0);
                            }
                        }
                    }
                    simCards.put(String.valueOf(0), slot);
                    event.payload.put("simCards", simCards);
                } else {
                    // On O and later there is one JSON object per phone slot, keyed by its index,
                    // so a count of 2 gives {"0":{...},"1":{...}}. A count of zero adds no
                    // simCards key at all.
                    int phoneCount = telMgr.getPhoneCount();
                    if (phoneCount > 0) {
                        SubscriptionManager subMgr = DeviceInfoUtils.getSubscriptionManager(context);
                        for (int i = 0; i < phoneCount; ++i) {
                            JSONObject slot = new JSONObject();
                            // IMEI and MEID are off by default: each needs a "tel" config that
                            // sets its key to true.
                            if (telKeys != null && telKeys.optBoolean("imei")) {
                                DeviceInfoUtils.putSafe(slot, "imei", new DeviceInfoUtils.SimImeiSlotField(telMgr, i));
                            }

                            if (telKeys != null && telKeys.optBoolean("meid")) {
                                DeviceInfoUtils.putSafe(slot, "meid", new DeviceInfoUtils.SimMeidSlotField(telMgr, i));
                            }

                            if (telKeys == null || telKeys.optBoolean("simState", true)) {
                                DeviceInfoUtils.putSafe(slot, "state", new DeviceInfoUtils.SimStateSlotField(telMgr, i));
                            }

                            // Subscription details need a "sub" config, a SubscriptionManager and
                            // READ_PHONE_STATE; if any is missing, the slot keeps only its other
                            // fields.
                            if (subKeys != null) {
                                if (subMgr != null && hasPhoneState) {
                                    DeviceInfoUtils.addSubscriptionInfo(slot, subKeys, subMgr, i);
                                }
                            }

                            try {
                                simCards.put(String.valueOf(i), slot);
                            } catch (JSONException ignored) {
                            }
                        }
                        event.payload.put("simCards", simCards);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        try {
            // filter is always assigned here, because the first stage returns before this point
            // when building it throws.
            if (filter.wants("currency")) {
                event.payload.put("currency", DeviceInfo.getCurrencyCode(context));
            }

            if (filter.wants("deviceType")) {
                // The deviceType key is stored with a null value, and deviceName is a fixed
                // string.
                event.payload.put("deviceType", null);
            }
            if (filter.wants("deviceName")) {
                event.payload.put("deviceName", "N/A");
            }

            if (filter.wants("deviceUptime")) {
                event.payload.put("deviceUptime", Long.toString(SystemClock.elapsedRealtime()));
            }
            if (filter.wants("deviceSleepTime")) {
                // elapsedRealtime counts deep sleep and uptimeMillis does not, so their difference
                // is the time asleep since boot; 10,000,000 minus 7,000,000 gives "3000000" ms.
                event.payload.put("deviceSleepTime", Long.toString(SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()));
            }
            if (filter.wants("deviceFirstBoot")) {
                event.payload.put("deviceFirstBoot", CommonHelper.getFirstBootTime());
            }
            if (filter.wants("userFormatLocalTime")) {
                event.payload.put("userFormatLocalTime", CommonHelper.getUserFormatLocalTime());
            }
            if (filter.wants("normalizedLocalTime")) {
                event.payload.put("normalizedLocalTime", CommonHelper.getNormalizedLocalTime());
            }

            if (filter.wants("displayResolution")) {
                event.payload.put("displayResolution", DeviceInfo.getScreenSize(DeviceInfo.getDisplayMetrics(context)));
            }

            if (filter.wants("realDisplayResolution")) {
                // The real display size is read only on JELLY_BEAN_MR1 and later; older devices
                // leave the key out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    event.payload.put("realDisplayResolution", DeviceInfo.getScreenSize(DeviceInfo.getRealDisplayMetrics(context)));
                }
            }

            if (filter.wants("availableStorageCapacity")) {
                long capacity = DeviceInfo.getAvailableStorageBytes(Environment.getDataDirectory().getPath());
                event.payload.put("availableStorageCapacity", Long.toString(capacity));
            }
            if (filter.wants("totalStorageCapacity")) {
                long capacity = DeviceInfo.getTotalStorageBytes(Environment.getDataDirectory().getPath());
                event.payload.put("totalStorageCapacity", Long.toString(capacity));
            }

            // Cached so that the external storage path is looked up at most once when both
            // external capacity fields are wanted. An empty path skips both fields.
            String extStoragePath = null;
            if (filter.wants("availableExtStorageCapacity")) {
                extStoragePath = DeviceInfo.getExternalStoragePath(context);
                if (!TextUtils.isEmpty(extStoragePath)) {
                    long capacity = DeviceInfo.getAvailableStorageBytes(extStoragePath);
                    event.payload.put("availableExtStorageCapacity", Long.toString(capacity));
                }
            }
            if (filter.wants("totalExtStorageCapacity")) {
                if (extStoragePath == null) {
                    extStoragePath = DeviceInfo.getExternalStoragePath(context);
                }
                if (!TextUtils.isEmpty(extStoragePath)) {
                    long capacity = DeviceInfo.getTotalStorageBytes(extStoragePath);
                    event.payload.put("totalExtStorageCapacity", Long.toString(capacity));
                }
            }

            if (filter.wants("totalMemoryCapacity")) {
                long capacity = DeviceInfo.getTotalMemory(context);
                event.payload.put("totalMemoryCapacity", Long.toString(capacity));
            }

            if (filter.wants("cpuCount")) {
                event.payload.put("cpuCount", Integer.toString(DeviceInfo.getCpuCoreCount()));
            }
            // Added whenever available, since cpuInfo has no filter check.
            JSONObject cpuInfo = DeviceInfo.getCpuInfo();
            if (cpuInfo != null) {
                event.payload.put("cpuInfo", cpuInfo);
            }

            if (filter.wants("secondaryDisplays")) {
                event.payload.put("secondaryDisplays", DeviceInfo.getDisplays(context));
            }
            if (filter.wants("uiMode")) {
                event.payload.put("uiMode", DeviceInfo.getUiModeName(context));
            }
            // wantsOptional guards the battery cycle count, and a null count adds no key.
            if (filter.wantsOptional("battCycle")) {
                Integer count = DeviceInfo.getBatteryCycleCount();
                if (count != null) {
                    event.payload.put("battCycle", count);
                }
            }

            if (filter.wants("osVersion")) {
                event.payload.put("osVersion", Build.VERSION.RELEASE + " (API" + Build.VERSION.SDK_INT + ")");
            }
            if (filter.wants("osBuild")) {
                event.payload.put("osBuild", Build.ID);
            }
            if (filter.wants("vendor")) {
                event.payload.put("vendor", Build.BRAND);
            }
            if (filter.wants("platform")) {
                event.payload.put("platform", "Android");
            }
            if (filter.wants("defaultBrowser")) {
                event.payload.put("defaultBrowser", DeviceInfo.getHttpAgent());
            }

            if (filter.wants("romBuildInfo")) {
                event.payload.put("romBuildInfo", DeviceInfo.getBuildInfo());
            }
            if (filter.wantsOptional("kernelInfo")) {
                event.payload.put("kernelInfo", DeviceInfo.getOsInfo());
            }

            if (filter.wants("isSimulator")) {
                event.payload.put("isSimulator", SimulatorDetector.isSimulator());
            }
            if (filter.wants("isJailbroken")) {
                Boolean isRooted = null;
                // A true value from the snapshot is kept; null or false falls back to
                // DeviceInfo.isRooted, so either source can mark the device rooted.
                DeviceSnapshot snapshot = Manager.getInstance().getSnapshot();
                if (snapshot != null) {
                    isRooted = snapshot.isJailbroken();
                }
                if (isRooted == null || !isRooted.booleanValue()) {
                    isRooted = DeviceInfo.isRooted(context);
                }
                event.payload.put("isJailbroken", isRooted);
            }
            if (filter.wantsOptional("isLocked")) {
                event.payload.put("isLocked", DeviceInfo.hasScreenLock(context));
            }
            if (filter.wantsOptional("bat")) {
                event.payload.put("bat", DeviceInfo.getBatteryInfo(context));
            }

            if (filter.wants("isFirstRun")) {
                event.payload.put("isFirstRun", CommonHelper.isFirstRun(context));
            }
            if (filter.wants("canInstallUnknownApps")) {
                event.payload.put("canInstallUnknownApps", DeviceInfo.getUnknownSourcesSetting(context));
            }
            if (filter.wants("ringtones")) {
                event.payload.put("ringtones", DeviceInfo.getRingtones(context));
            }
            if (filter.wants("usersInfo")) {
                event.payload.put("usersInfo", DeviceInfo.getUserInfo(context));
            }
            if (filter.wants("accounts")) {
                event.payload.put("accounts", DeviceInfo.getAccountTypes(context));
            }

            // The applications section is governed by its own "app/applications" rule values
            // instead of the "app/active" filter, and is added only when those values exist and
            // the helper returns an object.
            NamedValue[] values = Rules.getValues("app/applications");
            JSONObject applications = null;
            if (values != null) {
                applications = ApplicationsHelper.getApplicationsInfo(context, values);
            }
            if (applications != null) {
                event.payload.put("applicationsInfo", applications);
            }

            if (filter.wantsOptional("sysFeatures")) {
                event.payload.put("sysFeatures", DeviceInfo.getSystemFeatures(context));
            }

            if (filter.wants("enabledKeyboardsLanguages")) {
                String locales = DeviceInfo.getEnabledKeyboardLocales(context);
                // Keeps the whole string under 250 characters and otherwise cuts it to 249; a
                // 300-character list keeps its first 249 characters.
                int size = locales.length() < 250 ? locales.length() : 249;
                String localesStr = locales.substring(0, size);
                event.payload.put("enabledKeyboardsLanguages", localesStr);
            }

            if (filter.wantsOptional("certCount")) {
                event.payload.put("certCount", DeviceInfo.getCaCertificateCount());
            }

            if (filter.wantsOptional("deviceSettings")) {
                event.payload.put("deviceSettings", DeviceInfo.getDeviceSettings(context));
            }

            if (filter.wantsOptional("systemProps")) {
                event.payload.put("systemProps", DeviceInfo.getBootInfo());
            }
        } catch (Throwable ex) {
            SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/active"), ex.toString());
        }
        return event;
    }


    /**
     * Builds, without submitting, the "app/sensors" event holding sensor and camera details. A
     * disabled rule or a failure returns the event with whatever was set before that point.
     */
    public static SensorEvent buildSensorInfo(Context context) {
        SensorEvent event = new SensorEvent();
        try {
            final ConfigEntry entry = Rules.getRule("app/sensors");
            final FieldFilter filter = new FieldFilter(entry);
            if (entry != null && entry.isDisabled()) {
                return event;
            }

            if (filter.wants("sensors")) {
                event.payload.put("sensors", DeviceInfo.getSensors(context));
            }
            if (filter.wants("cameraInfo")) {
                event.payload.put("cameraInfo", DeviceInfo.getCameraInfo(context));
            }
        } catch (Throwable ex) {
            SdkCore.getInstance().reportErrorWithValue(String.format("Failed generating event %s", "app/sensors"), ex.toString());
        }
        return event;
    }

    /**
     * Hands the context to SdkCore once the startup and resume tasks have queued their events.
     */
    public static void initialize(Context context) {
        SdkCore.getInstance().onContextReady(context);
    }

    /**
     * Queues a startup task that submits the device and sensor profiles directly, then calls
     * reportNetwork and reportSession. Those two queue tasks of their own on the same executor
     * instead of running inline. After that it may attach a GL overlay, queues the network config
     * report, may send the language broadcast, and finally calls initialize.
     */
    public static void reportStartup(final Context appContext) {
        try {
            backgroundExecutor.execute(new Runnable() {
                public void run() {
                    SdkCore.getInstance().submitEvent(EventReporter.buildDeviceInfo(appContext));
                    SdkCore.getInstance().submitEvent(EventReporter.buildSensorInfo(appContext));
                    reportNetwork(appContext);
                    reportSession(appContext);

                    Activity activity = SdkCore.getInstance().getActivity();
                    if (activity != null) {
                        try {
                            // The overlay is built only for an activity that is not finishing,
                            // whose window is active, and for which Rules allows "app/gi".
                            if (!activity.isFinishing()) {
                                final Window window = activity.getWindow();
                                if (window != null && window.isActive() && Rules.isEventAllowed(activity, "app/gi")) {
                                    final int version = DeviceInfo.getGlEsMajorVersion(activity);
                                    GlesOverlay overlay = new GlesOverlay(activity, version, true);
                                    // A translucent application panel sized to its content that
                                    // cannot take focus or touches, so it does not intercept input
                                    // in the host activity.
                                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                                            WindowManager.LayoutParams.WRAP_CONTENT,
                                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                            PixelFormat.TRANSLUCENT);

                                    // The attachment is posted to the main thread, because Android
                                    // windows and views may only be changed there and this code
                                    // runs on the background executor.
                                    DeviceInfo.runOnMainThread(new DeviceInfo.SurfaceAttacher(window, overlay, params));
                                }
                            }
                        } catch (Throwable ex) {
                            SdkCore.getInstance().reportErrorWithValue("Failed inflating GLESSurfaceView", ex.toString());
                        }
                    }

                    EventReporter.reportNetworkConfig(appContext);

                    final ConfigEntry srlEntry = Rules.getRule("app/srl");
                    // The broadcast goes out only when an "app/srl" rule exists and is enabled; a
                    // null intent from RecognizerIntents skips it, and any failure is ignored.
                    if (srlEntry != null && ConfigUtils.isEnabled(srlEntry.value)) {
                        try {
                            LanguagePreferenceReceiver receiver = new LanguagePreferenceReceiver();
                            Intent intent = RecognizerIntents.getLanguageDetailsIntent(appContext);
                            if (intent != null) {
                                // An ordered broadcast with the receiver as its result receiver,
                                // so the receiver gets the final result after the other receivers
                                // have run.
                                appContext.sendOrderedBroadcast(intent, null, receiver, null, 0, null, null);
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    initialize(appContext);
                }

            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }


    /**
     * Lighter than reportStartup: it refreshes the device profile and the network report, then
     * calls initialize, without sensors, session stats, the GL overlay, the network config or the
     * language broadcast.
     */
    public static void reportOnResume(final Context appContext) {
        try {
            backgroundExecutor.execute(new Runnable() {
                public void run() {
                    SdkCore.getInstance().submitEvent(EventReporter.buildDeviceInfo(appContext));
                    reportNetwork(appContext);
                    initialize(appContext);
                }
            });
        } catch (Throwable ignored) {
            Logger.logFailure();
        }
    }
}
