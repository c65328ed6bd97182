package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkHelper {

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** DNS servers and domains of the active network, private DNS mode and airplane mode. */
    public static JSONObject getNetworkConfig(Context context) throws JSONException {
        JSONObject config = new JSONObject();
        ConnectivityManager cm = connectivity(context);
        // Without link properties the dns and domains keys are left out. privateDnsMode and
        // airplaneMode are still written.
        LinkProperties link = cm.getLinkProperties(cm.getActiveNetwork());
        if (link != null) {
            JSONArray dns = new JSONArray();
            for (InetAddress server : link.getDnsServers()) {
                dns.put(server.getHostAddress());
            }
            config.put("dns", dns);
            config.put("domains", link.getDomains());
        }
        config.put("privateDnsMode", Settings.Global.getString(context.getContentResolver(), "private_dns_mode"));
        // A missing setting counts as 0. Only the value 1 reads as airplane mode on.
        config.put("airplaneMode", Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
        return config;
    }

    /** Host, port and (when set) the exclusion list of the system proxy; null without one. */
    public static String[] getProxy(Context context) {
        // Reads JVM system properties. With no host, or an empty one, there is no proxy.
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return null;
        }
        String exclusions = System.getProperty("http.nonProxyHosts");
        // The port falls back to "80" when unset. The result has 2 elements, or 3 when an
        // exclusion list exists, so callers must check the length before index 2.
        String port = System.getProperty("http.proxyPort", "80");
        return exclusions == null ? new String[]{host, port} : new String[]{host, port, exclusions};
    }

    public static String getCurrentNetworkType(Context context) {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        // Both no active network and a network that is not yet connected give "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI: return "WIFI";
            case ConnectivityManager.TYPE_MOBILE: return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET: return "ETHERNET";
            case ConnectivityManager.TYPE_VPN: return "VPN";
            // Any type not listed above reports "OTHER".
            default: return "OTHER";
        }
    }

    public static String getSsid(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Null when there is no wifi service or no connection info. The SSID is passed on in the
        // form the platform returns it.
        return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getSSID();
    }

    public static boolean isMetered(Context context) {
        return connectivity(context).isActiveNetworkMetered();
    }

    /** Names of the interfaces that are up. */
    public static JSONArray getInterfaces() throws Exception {
        JSONArray names = new JSONArray();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            // Interfaces that are down are skipped. The order follows the system's enumeration.
            if (nif.isUp()) {
                names.put(nif.getName());
            }
        }
        return names;
    }
}
