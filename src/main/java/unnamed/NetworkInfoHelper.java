package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detailed network event's parts; each config object says which optional details to add.
 */
public final class NetworkInfoHelper {

    /** Every interface with its state, and its MTU and addresses when the config asks. */
    public static JSONObject getInterfaceInfo(JSONObject config) throws Exception {
        JSONObject interfaces = new JSONObject();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            JSONObject info = new JSONObject().put("up", nif.isUp()).put("virtual", nif.isVirtual());
            // optBoolean is false for an absent key, so MTU and addresses are only added when the
            // config asks.
            if (config.optBoolean("mtu")) {
                info.put("mtu", nif.getMTU());
            }
            if (config.optBoolean("addresses")) {
                JSONArray addresses = new JSONArray();
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    addresses.put(address.getHostAddress());
                }
                info.put("addresses", addresses);
            }
            // Keyed by interface name: if a name repeats, the later entry replaces the earlier
            // one.
            interfaces.put(nif.getName(), info);
        }
        return interfaces;
    }

    /** The transports of every network, and their bandwidth when the config asks. */
    public static JSONArray getNetworkInfo(Context context, JSONObject config) throws JSONException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        JSONArray networks = new JSONArray();
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // Networks without capabilities are skipped, so the array can be shorter than
            // getAllNetworks().
            if (caps == null) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("wifi", caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
            info.put("cellular", caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            info.put("vpn", caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
            if (config.optBoolean("bandwidth")) {
                // Platform estimates in kbps, written only when bandwidth is set.
                info.put("downKbps", caps.getLinkDownstreamBandwidthKbps());
                info.put("upKbps", caps.getLinkUpstreamBandwidthKbps());
            }
            networks.put(info);
        }
        return networks;
    }

    /** The connected wifi's signal, speed and frequency, and its SSID when the config asks. */
    public static JSONObject getWifiInfo(Context context, JSONObject config) throws JSONException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        JSONObject result = new JSONObject();
        // No wifi service or no connection info yields an empty object rather than null.
        if (info != null) {
            result.put("rssi", info.getRssi()).put("linkSpeed", info.getLinkSpeed()).put("frequency", info.getFrequency());
            // Unlike NetworkHelper.getSsid, the SSID is only added on request.
            if (config.optBoolean("ssid")) {
                result.put("ssid", info.getSSID());
            }
        }
        return result;
    }

    public static JSONObject getProxyInfo(Context context) throws JSONException {
        String[] proxy = NetworkHelper.getProxy(context);
        JSONObject result = new JSONObject();
        if (proxy != null) {
            // Only host and port are taken; an exclusion list in proxy[2] is not copied. No proxy
            // yields an empty object.
            result.put("host", proxy[0]).put("port", proxy[1]);
        }
        return result;
    }

    public static JSONObject getTrafficStats() throws JSONException {
        // Device-wide and mobile byte counts. TrafficStats returns UNSUPPORTED (-1) where a count
        // is not available.
        return new JSONObject()
                .put("totalRx", TrafficStats.getTotalRxBytes()).put("totalTx", TrafficStats.getTotalTxBytes())
                .put("mobileRx", TrafficStats.getMobileRxBytes()).put("mobileTx", TrafficStats.getMobileTxBytes());
    }
}
