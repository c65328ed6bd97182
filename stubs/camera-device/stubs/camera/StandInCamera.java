/* Stand-in for the device's cameras (a host we lack): a back and a front camera registered with Robolectric's ShadowCameraManager, whose frames show the scene placed before them */
package stubs.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.Image;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Size;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import static org.robolectric.Shadows.shadowOf;

/**
 * Camera "0" faces back (with a torch), camera "1" faces the user. Both offer the output sizes
 * below. Each frame a running capture session delivers to an ImageReader is the current scene
 * scaled to the reader's size: YUV_420_888 planes for preview frames, a JPEG for still captures.
 */
public final class StandInCamera {
    private static final int[][] SIZES = {{1920, 1080}, {1280, 720}, {640, 480}, {320, 240}};
    private static volatile Bitmap scene;

    private StandInCamera() {
    }

    /** Registers both cameras and the front camera's 720p recording profile. */
    public static void install() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraCharacteristics.LENS_FACING_BACK, 90, true));
        shadowOf(manager).addCamera("1", characteristics(CameraCharacteristics.LENS_FACING_FRONT, 270, false));
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_720P, MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.VideoEncoder.H264, 12000000, 30, 1280, 720, 0, 0, 0, 0));
        scene = null;
    }

    /** What stands before the cameras from now on (null: a plain grey view). */
    public static void show(Bitmap newScene) {
        scene = newScene;
    }

    private static CameraCharacteristics characteristics(int facing, int orientation, boolean flash) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30), new Range<>(30, 30)});
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams());
        return c;
    }

    private static StreamConfigurationMap streams() {
        int[] formats = {0x22 /* implementation defined: surfaces, recorders */, ImageFormat.YUV_420_888, ImageFormat.JPEG};
        StreamConfiguration[] configs = new StreamConfiguration[formats.length * SIZES.length];
        StreamConfigurationDuration[] durations = new StreamConfigurationDuration[configs.length];
        int i = 0;
        for (int format : formats) {
            for (int[] size : SIZES) {
                configs[i] = new StreamConfiguration(format == ImageFormat.JPEG ? 0x21 : format, size[0], size[1], false);
                durations[i++] = new StreamConfigurationDuration(format == ImageFormat.JPEG ? 0x21 : format, size[0], size[1], 33333333L);
            }
        }
        StreamConfigurationDuration[] none = new StreamConfigurationDuration[0];
        return new StreamConfigurationMap(configs, durations, none, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, false);
    }

    /** The scene's colours at the given size (nearest pixel). */
    static int[] pixels(int width, int height) {
        Bitmap s = scene;
        int[] out = new int[width * height];
        if (s == null) {
            java.util.Arrays.fill(out, 0xFF808080);
            return out;
        }
        int sw = s.getWidth(), sh = s.getHeight();
        int[] src = new int[sw * sh];
        s.getPixels(src, 0, sw, 0, 0, sw, sh);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) out[y * width + x] = src[(y * sh / height) * sw + x * sw / width];
        }
        return out;
    }

    /** One frame for a reader of this size and format. */
    static Image frame(int width, int height, int format, long timestamp) {
        int[] argb = pixels(width, height);
        if (format == ImageFormat.JPEG) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            return new Frame(width, height, format, timestamp, new Frame.Plane(ByteBuffer.wrap(jpeg.toByteArray()), 0, 0));
        }
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 2];
        byte[] vu = new byte[width * height / 2];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i], r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[j * width + i] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int at = (j / 2) * width + i;
                    vu[at] = (byte) clamp(128 + 0.5 * r - 0.4187 * g - 0.0813 * b);
                    vu[at + 1] = (byte) clamp(128 - 0.1687 * r - 0.3313 * g + 0.5 * b);
                    u[at] = vu[at + 1];
                    u[at + 1] = vu[at];
                }
            }
        }
        return new Frame(width, height, format, timestamp, new Frame.Plane(ByteBuffer.wrap(y), 1, width),
                new Frame.Plane(ByteBuffer.wrap(u), 2, width), new Frame.Plane(ByteBuffer.wrap(vu), 2, width));
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** A frame held in memory (semi-planar chroma, as most camera HALs hand it out). */
    static final class Frame extends Image {
        private final int width, height, format;
        private final long timestamp;
        private final Image.Plane[] planes;

        Frame(int width, int height, int format, long timestamp, Image.Plane... planes) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.timestamp = timestamp;
            this.planes = planes;
        }

        @Override public int getFormat() { return format; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Image.Plane[] getPlanes() { return planes; }
        /**
         * Closing does nothing, so the planes stay readable. A closed Android Image throws
         * IllegalStateException on later use.
         */
        @Override public void close() { }

        static final class Plane extends Image.Plane {
            private final ByteBuffer buffer;
            private final int pixelStride, rowStride;

            Plane(ByteBuffer buffer, int pixelStride, int rowStride) {
                this.buffer = buffer;
                this.pixelStride = pixelStride;
                this.rowStride = rowStride;
            }

            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return pixelStride; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        }
    }
}
