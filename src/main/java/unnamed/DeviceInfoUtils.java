package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * Device id and telephony readers. Each telephony field is read through a Field, so that a value
 * the device refuses (no permission, no SIM) only leaves that field out.
 */
public final class DeviceInfoUtils {

    public static String getDeviceId(Context context) {
        // Secure.ANDROID_ID. Since Android 8 it differs per app signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static SubscriptionManager getSubscriptionManager(Context context) {
        return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * The value is computed inside the try, so a refused read leaves the key out. A null value
     * also leaves it out, because put with null removes the key.
     */
    public static void putSafe(JSONObject json, String key, Field field) {
        try {
            json.put(key, field.value());
        } catch (Throwable ignored) {
        }
    }

    /** The slot's active subscription: each detail unless the "sub" config sets it off. */
    public static void addSubscriptionInfo(JSONObject slot, JSONObject keys, SubscriptionManager subMgr, int slotIndex) {
        try {
            // Null for an empty slot. The whole method is guarded, so a refused read stops the
            // remaining details.
            SubscriptionInfo info = subMgr.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            if (info == null) {
                return;
            }
            // A key missing from keys counts as true.
            if (keys.optBoolean("carrierName", true)) {
                // getCarrierName is a CharSequence; String.valueOf turns a null one into "null".
                slot.put("carrierName", String.valueOf(info.getCarrierName()));
            }
            if (keys.optBoolean("countryIso", true)) {
                slot.put("countryIso", info.getCountryIso());
            }
            if (keys.optBoolean("dataRoaming", true)) {
                slot.put("dataRoaming", info.getDataRoaming());
            }
        } catch (Throwable ignored) {
        }
    }

    private static String mcc(String operator) {
        // The first three digits of the operator code, for example "310" from "310260". Null when
        // it is shorter than three digits.
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : null;
    }

    private static String mnc(String operator) {
        // Everything after the first three digits, for example "260" from "310260". Null when
        // nothing follows.
        return operator != null && operator.length() > 3 ? operator.substring(3) : null;
    }

    /**
     * value() is called only by putSafe, so any exception it throws stays inside putSafe's catch.
     */
    public abstract static class Field {
        final TelephonyManager tel;

        Field(TelephonyManager tel) {
            this.tel = tel;
        }

        abstract Object value();
    }

    public static final class DataNetworkTypeField extends Field {
        public DataNetworkTypeField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getDataNetworkType();
        }
    }

    public static final class NetworkTypeField extends Field {
        public NetworkTypeField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getNetworkType();
        }
    }

    public static final class PhoneTypeField extends Field {
        public PhoneTypeField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getPhoneType();
        }
    }

    public static final class NetworkRoamingField extends Field {
        public NetworkRoamingField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.isNetworkRoaming();
        }
    }

    public static final class DataRoamingField extends Field {
        public DataRoamingField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.isDataRoamingEnabled();
        }
    }

    public static final class NetworkOperatorNameField extends Field {
        public NetworkOperatorNameField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getNetworkOperatorName();
        }
    }

    public static final class NetworkCountryIsoField extends Field {
        public NetworkCountryIsoField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getNetworkCountryIso();
        }
    }

    public static final class NetworkMccField extends Field {
        public NetworkMccField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return mcc(tel.getNetworkOperator());
        }
    }

    public static final class NetworkMncField extends Field {
        public NetworkMncField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return mnc(tel.getNetworkOperator());
        }
    }

    public static final class SimOperatorNameField extends Field {
        public SimOperatorNameField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getSimOperatorName();
        }
    }

    public static final class SimCarrierIdNameField extends Field {
        public SimCarrierIdNameField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            // String.valueOf keeps the key present as "null" when no name is known.
            return String.valueOf(tel.getSimCarrierIdName());
        }
    }

    public static final class SimCountryIsoField extends Field {
        public SimCountryIsoField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getSimCountryIso();
        }
    }

    public static final class SimMccField extends Field {
        public SimMccField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return mcc(tel.getSimOperator());
        }
    }

    public static final class SimMncField extends Field {
        public SimMncField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return mnc(tel.getSimOperator());
        }
    }

    public static final class SimStateField extends Field {
        public SimStateField(TelephonyManager tel) {
            super(tel);
        }

        Object value() {
            return tel.getSimState();
        }
    }

    public static final class SimImeiSlotField extends Field {
        private final int slot;

        public SimImeiSlotField(TelephonyManager tel, int slot) {
            super(tel);
            this.slot = slot;
        }

        Object value() {
            // slot is the 0-based SIM slot index.
            return tel.getImei(slot);
        }
    }

    public static final class SimMeidSlotField extends Field {
        private final int slot;

        public SimMeidSlotField(TelephonyManager tel, int slot) {
            super(tel);
            this.slot = slot;
        }

        Object value() {
            return tel.getMeid(slot);
        }
    }

    public static final class SimStateSlotField extends Field {
        private final int slot;

        public SimStateSlotField(TelephonyManager tel, int slot) {
            super(tel);
            this.slot = slot;
        }

        Object value() {
            return tel.getSimState(slot);
        }
    }
}
