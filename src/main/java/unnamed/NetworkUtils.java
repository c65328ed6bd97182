package unnamed;

import android.content.Context;
import android.net.TrafficStats;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkUtils {

    /** The app's and the mobile network's byte counts, each unless the config sets it off. */
    public static JSONObject getNetworkStats(Context context, JSONObject config) throws JSONException {
        JSONObject stats = new JSONObject();
        // The app's own uid, so appRx and appTx cover only this app's traffic.
        int uid = context.getApplicationInfo().uid;
        // Default true: an absent key counts as on, and only an explicit false leaves the group
        // out.
        if (config.optBoolean("app", true)) {
            stats.put("appRx", TrafficStats.getUidRxBytes(uid));
            stats.put("appTx", TrafficStats.getUidTxBytes(uid));
        }
        if (config.optBoolean("mobile", true)) {
            stats.put("mobileRx", TrafficStats.getMobileRxBytes());
            stats.put("mobileTx", TrafficStats.getMobileTxBytes());
        }
        return stats;
    }
}
