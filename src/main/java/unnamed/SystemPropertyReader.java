/*
 * Reads Android system properties by reflection on android.os.SystemProperties, which the public
 * SDK does not expose. Each method looks up the matching get or getInt overload, invokes it
 * statically and checks the result's type. Any throwable or unexpected result type falls back to
 * the supplied default, or to null where no default is given.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.lang.reflect.Method;

public final class SystemPropertyReader {

    @SuppressLint("PrivateApi")
    public static Integer getSystemPropertyInt(final String propName, final int intDefValue) {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method method = systemProperties.getMethod("getInt", String.class, int.class);
            // The Class object is passed as the receiver, which Method.invoke ignores for static
            // methods.
            final Object invoked = method.invoke(systemProperties, propName, intDefValue);
            if (invoked instanceof Integer) {
                return ((Integer) invoked);
            }
        } catch (Throwable ignored) {
        }
        return intDefValue;
    }

    @SuppressWarnings("unused")
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(final String propName) {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method method = systemProperties.getMethod("get", String.class);
            final Object invoked = method.invoke(systemProperties, propName);
            if (invoked instanceof String) {
                return ((String) invoked);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @SuppressLint("PrivateApi")
    public static String getSystemPropertyOrDefault(final String propName, final String strDefValue) {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // With the two-argument get the platform returns strDefValue when the property is
            // unset, so both paths can return it.
            final Method method = systemProperties.getMethod("get", String.class, String.class);
            final Object invoked = method.invoke(systemProperties, propName, strDefValue);
            if (invoked instanceof String) {
                return ((String) invoked);
            }
        } catch (Throwable ignored) {
        }
        return strDefValue;
    }
}
