package unnamed;

import android.os.Build;

public final class SimulatorDetector {

    /** Emulator build names, or the emulator's kernel property. */
    public static boolean isSimulator() {
        // One hint is enough. The kernel property is read last, and only when no Build field
        // matched.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "1".equals(SystemPropertyReader.getSystemProperty("ro.kernel.qemu"));
    }
}
