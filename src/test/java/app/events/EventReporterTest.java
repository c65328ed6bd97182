package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import collector.Collector;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import sdk.core.Manager;
import sdk.core.SdkCore;
import sdk.model.EventScope;
import unnamed.ConfigKey;
import unnamed.ConfigSection;
import unnamed.ConfigStore;
import unnamed.EventBuffer;
import unnamed.NetworkEvent;
import unnamed.ResponseHeader;
import unnamed.Rules;

/** The analytics SDK's jobs, from EventReporter (as the launcher calls it) to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private Activity host;
    private String collector;
    private ConfigStore savedConfig;
    private ConfigSection savedRules;

    @Before
    public void setUp() throws Exception {
        // The collector is cleared per test, but launchers from other tests may still deliver
        // events; arrived filters by type and value for this reason.
        collector = "http://127.0.0.1:" + Collector.start();
        Collector.clear();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        EventReporter.initialize(host);
        Manager manager = Manager.getInstance();
        // Manager is a singleton that outlives the test. Its config is copied and its rules kept
        // so tearDown can restore them.
        savedConfig = new ConfigStore(manager.config);
        savedRules = manager.ruleSet;
        manager.config.setBoolean(ConfigKey.CACHE_EVENTS, false);
        // A 1 s submit interval lets events reach the collector within the wait in arrived.
        manager.config.setInt(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS, 1);
        manager.config.setString(ConfigKey.BASE_API_URL, collector + "/events");
        manager.config.setString(ConfigKey.ERROR_REPORTING_API_URL, collector + "/errors");
    }

    @After
    public void tearDown() {
        // Restores from a fresh map so later changes cannot write into the saved copy.
        Manager.getInstance().config.settings = new HashMap<ConfigKey, String>(savedConfig.settings);
        Manager.getInstance().ruleSet = savedRules;
    }

    /**
     * Waits for the collector to hold an event of the type (whose data has the value under the key,
     * when given) and returns its data. Other tests' launchers may deliver events of their own.
     */
    private static JSONObject arrived(String type, String key, String value) throws Exception {
        // Waits at most 150 × 200 ms = 30 s. When key is given, value must be non-null.
        for (int i = 0; i < 150; i++) {
            for (JSONObject event : Collector.received("/events")) {
                JSONObject data = event.getJSONObject("data");
                if (event.getString("type").equals(type) && (key == null || value.equals(data.optString(key)))) {
                    return data;
                }
            }
            Thread.sleep(200);
        }
        throw new AssertionError("no " + type + " event at the collector: " + Collector.received("/events"));
    }

    private static JSONObject arrived(String type) throws Exception {
        return arrived(type, null, null);
    }

    private static boolean received(String type) throws Exception {
        for (JSONObject event : Collector.received("/events")) {
            if (event.getString("type").equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startupAndResumeReportsReachTheCollectorWithDeviceFieldsAndLanguage() throws Exception {
        // a speech recognizer that answers the start-up's language query with its preference
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.voice";
        // Without a resolvable recognition service there is no one to ask, and no app/srl event is
        // expected.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        host.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getResultExtras(true) creates the result bundle if the broadcast has none, so
                // the preference is returned to the sender.
                getResultExtras(true).putString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "pt-BR");
            }
        }, new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS));

        EventReporter.reportStartup(host);

        JSONObject device = arrived("app/active");
        assertEquals("Android", device.getString("platform"));
        // The suffix follows the SDK level the test runs under.
        assertTrue(device.getString("osVersion").endsWith("(API35)"));
        assertTrue(device.has("installationID"));
        assertTrue(device.has("simCards"));
        assertTrue(device.has("bat")); // optional fields the shipped rules turn on
        assertTrue(device.has("systemProps"));
        assertTrue(arrived("app/sensors").has("sensors"));
        assertTrue(arrived("app/network").has("currentNetworkType"));
        assertTrue(arrived("app/network_conf").has("airplaneMode"));
        assertTrue(arrived("app/netstat").getJSONObject("lps").has("appRx"));
        // Up to 10 s; the main looper must be idled or the broadcast answer is never delivered.
        for (int i = 0; i < 50 && !received("app/srl"); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // the language answer comes back on the main thread
            Thread.sleep(200);
        }
        arrived("app/srl", "language", "pt-BR");

        // Cleared so the app/active from startup cannot satisfy the resume check.
        Collector.clear();
        EventReporter.reportOnResume(host);
        assertTrue(arrived("app/active").has("deviceUptime"));
        arrived("app/network");
    }

    @Test
    public void locationOrNoPermissionReportsTheirFields() throws Exception {
        Location location = new Location("gps");
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        EventReporter.reportLocation(host, location);
        // Field values arrive as strings, so the latitude is matched as "52.5".
        JSONObject located = arrived("app/location", "latitude", "52.5");
        assertEquals("13.25", located.getString("longitude"));
        assertEquals("false", located.getString("isMocked"));
        assertTrue(located.has("locationAccuracy"));

        Collector.clear();
        EventReporter.reportNoLocationPermission(host);
        JSONObject refused = arrived("app/location", "additionalInfo", "NO_PERMISSION");
        // With no permission, -99 is sent in place of a latitude.
        assertEquals("-99", refused.getString("latitude"));
    }

    @Test
    public void referralCarriesTheLaunchingIntentsUri() throws Exception {
        EventReporter.reportReferral(new Intent(Intent.ACTION_VIEW, Uri.parse("hostapp://open?utm_source=news")));
        assertEquals("hostapp://open?utm_source=news", arrived("app/referrer").getString("value"));
    }

    @Test
    public void displayGpuAndPageViewEventsCarryTheirFields() throws Exception {
        EventReporter.reportDisplay("added", new ResponseHeader("2", "HDMI", "com.example.cast"));
        EventReporter.reportGpuInfo("ACME", "ACME GL 3");
        SdkCore.getInstance().submitEvent(EventReporter.createEvent(EventScope.HOME, "Home", "p1", "main", null));

        JSONObject display = arrived("app/display", "action", "added");
        assertEquals("2", display.getString("id"));
        assertEquals("com.example.cast", display.getString("ownerPkgName"));
        assertEquals("ACME", arrived("app/gi", "renderer", "ACME GL 3").getString("vendor"));
        JSONObject page = arrived("nav/home");
        assertEquals("Home", page.getString("pageTitle"));
        assertEquals("p1", page.getString("pageID"));
    }

    @Test
    public void rulesTurnEventsAndFieldsOffAndRateLimitTheGpuOverlay() throws Exception {
        // org.json accepts single quotes. Here '0' turns an event or field off and '1' keeps it.
        // Optional fields such as bat, which are not listed, drop out; base fields such as
        // platform stay.
        Manager.getInstance().ruleSet = new ConfigSection(new JSONObject("{"
                + "'app/sensors': {'value': '0'},"
                + "'app/active': {'value': '1', 'values': {'osVersion': '0', 'kernelInfo': '1'}},"
                + "'referralEvent': {'value': 'false'},"
                + "'app/netstat': {'value': '1', 'status': '0', 'values': {'lps': {}}},"
                + "'app/gi': {'value': '1', 'values': {'interval': '3600'}}}"));

        assertEquals(0, EventReporter.buildSensorInfo(host).getData().length());
        JSONObject device = EventReporter.buildDeviceInfo(host).getData();
        assertFalse(device.has("osVersion"));
        assertTrue(device.has("kernelInfo"));
        assertFalse(device.has("bat"));
        assertTrue(device.has("platform"));
        assertNull(Rules.getValues("app/netstat"));
        // The interval of 3600 s allows app/gi once and refuses a second call within the hour.
        assertTrue(Rules.isEventAllowed(host, "app/gi"));
        assertFalse(Rules.isEventAllowed(host, "app/gi"));
        // An event absent from the rules is not allowed.
        assertFalse(Rules.isEventAllowed(host, "app/display"));

        EventReporter.reportReferral(new Intent(Intent.ACTION_VIEW, Uri.parse("hostapp://open")));
        EventReporter.reportLanguage("fr");
        arrived("app/srl", "language", "fr");
        // The referral was reported before the language event that has now arrived, and the rules
        // suppress it.
        assertFalse(received("app/referrer"));
    }

    @Test
    public void network2RuleSwitchesToTheDetailedNetworkEvent() throws Exception {
        Manager.getInstance().ruleSet = new ConfigSection(new JSONObject("{'app/network2': {'value': '1',"
                + " 'values': {'interfaces': {'mtu': true}, 'trafficStats': '1'}}}"));
        EventReporter.reportNetwork(host);
        JSONObject detailed = arrived("app/network2");
        // The expected type follows the test environment's default active network.
        assertEquals("MOBILE", detailed.getString("currentNetworkType"));
        assertTrue(detailed.getJSONObject("interfaces").getJSONObject("lo").has("mtu"));
        assertTrue(detailed.getJSONObject("trafficStats").has("totalRx"));
        assertFalse(detailed.has("networks"));
    }

    @Test
    public void displayWithoutItsHeaderIsStillSentAndTheFailureReported() throws Exception {
        EventReporter.reportDisplay("removed", null);
        assertFalse(arrived("app/display", "action", "removed").has("id"));
        boolean reported = false;
        // The loop both counts and sleeps 100 ms per round, so it waits at most about 10 s.
        for (int i = 0; i < 100 && !reported; i++, Thread.sleep(100)) {
            for (JSONObject error : Collector.received("/errors")) {
                reported |= error.getString("message").startsWith("Failed generating event app/display");
            }
        }
        assertTrue(reported);
    }

    private static NetworkEvent networkEvent(long timestamp, String networkType) throws Exception {
        NetworkEvent event = new NetworkEvent(timestamp);
        event.properties.put("currentNetworkType", networkType);
        return event;
    }

    @Test
    public void bufferRefusesOversizedExpiredAndOverflowingEvents() throws Exception {
        ConfigStore config = Manager.getInstance().config;
        config.setInt(ConfigKey.MAX_EVENT_SIZE, 120);
        config.setInt(ConfigKey.EVENT_MAX_AGE_SECONDS, 10);
        config.setInt(ConfigKey.BUFFER_MAX_EVENTS, 2);
        EventBuffer buffer = new EventBuffer();
        long now = System.currentTimeMillis();

        // 120 characters of data alone take the serialized event over MAX_EVENT_SIZE of 120.
        assertFalse(buffer.addEvent(networkEvent(now, new String(new char[120]).replace('\0', 'x'))));
        // 11 s old is past EVENT_MAX_AGE_SECONDS of 10.
        assertFalse(buffer.addEvent(networkEvent(now - 11000, "WIFI")));
        assertTrue(buffer.addEvent(networkEvent(now, "WIFI")));
        assertTrue(buffer.addEvent(networkEvent(now, "MOBILE")));
        // The third event would exceed BUFFER_MAX_EVENTS of 2.
        assertFalse(buffer.addEvent(networkEvent(now, "NONE")));
        assertEquals(2, buffer.events.size());
    }

    @Test
    public void flushPrunesExpiredEventsAndSendsTheRestOnceTheCollectorTakesThem() throws Exception {
        ConfigStore config = Manager.getInstance().config;
        config.setInt(ConfigKey.EVENT_MAX_AGE_SECONDS, 2);
        EventBuffer buffer = new EventBuffer();
        // After the 600 ms sleep, old is about 2.1 s, past the 2 s limit; fresh is about 0.6 s.
        NetworkEvent old = networkEvent(System.currentTimeMillis() - 1500, "OLD");
        NetworkEvent fresh = networkEvent(System.currentTimeMillis(), "FRESH");
        assertTrue(buffer.addEvent(old));
        assertTrue(buffer.addEvent(fresh));
        Thread.sleep(600);

        config.setInt(ConfigKey.BUFFER_MAX_EVENTS, 1); // over the cap: prune only
        // Over the cap, sendAllEvents returns false and only drops the expired event; it runs
        // asynchronously, so the size is polled.
        assertFalse(buffer.sendAllEvents());
        for (int i = 0; i < 50 && buffer.events.size() > 1; i++) Thread.sleep(100);
        assertEquals(1, buffer.events.size());
        assertTrue(buffer.events.contains(fresh));

        config.setInt(ConfigKey.BUFFER_MAX_EVENTS, 100);
        config.setString(ConfigKey.BASE_API_URL, collector + "/nowhere"); // refused: kept
        // true only means a send was started; the refused batch stays in the buffer.
        assertTrue(buffer.sendAllEvents());
        Thread.sleep(500);
        assertEquals(1, buffer.events.size());

        config.setString(ConfigKey.BASE_API_URL, collector + "/events");
        assertTrue(buffer.sendAllEvents());
        arrived("app/network", "currentNetworkType", "FRESH");
        for (int i = 0; i < 50 && !buffer.events.isEmpty(); i++) Thread.sleep(100);
        assertTrue(buffer.events.isEmpty());
        int sent = 0;
        for (JSONObject event : Collector.received("/events")) {
            sent += event.getJSONObject("data").optString("currentNetworkType").equals("FRESH") ? 1 : 0;
        }
        // Exactly one copy: the refused attempt did not leave a duplicate at the collector.
        assertEquals(1, sent);
    }

    @Test
    public void deduplicatorSkipsRepeatedDataUntilItChanges() throws Exception {
        ConfigStore config = Manager.getInstance().config;
        // With no internet and caching on, events stay in the buffer, where a repeat can be
        // detected.
        config.setBoolean(ConfigKey.IS_INTERNET_AVAILABLE, false);
        config.setBoolean(ConfigKey.CACHE_EVENTS, true);
        config.setInt(ConfigKey.EVENT_CACHE_FOR_SECONDS, 60);
        EventBuffer buffer = new EventBuffer();
        // A unique type keeps cached data from earlier runs from matching.
        String type = "TEST" + System.nanoTime();

        assertTrue(buffer.addEvent(networkEvent(System.currentTimeMillis(), type)));
        // A repeat with identical data is accepted but does not grow the buffer.
        assertTrue(buffer.addEvent(networkEvent(System.currentTimeMillis(), type)));
        assertEquals(1, buffer.events.size());
        NetworkEvent changed = networkEvent(System.currentTimeMillis(), type);
        changed.properties.put("isMetered", true);
        assertTrue(buffer.addEvent(changed));
        assertEquals(2, buffer.events.size());
    }
}
