/* Stand-in for the device's camera sessions: Robolectric's capture-session shadow, where a repeating request streams frames (about 10 a second) and a capture delivers one still to the request's ImageReader targets */
package stubs.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowCameraSession extends ShadowCameraCaptureSessionImpl {
    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in camera sensor");
        t.setDaemon(true);
        return t;
    });
    private static final java.util.Set<ScheduledFuture<?>> STREAMS = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private ScheduledFuture<?> streaming;

    /** A test's sessions stop streaming when the test ends, as a device's when the app goes. */
    @org.robolectric.annotation.Resetter
    public static void reset() {
        for (ScheduledFuture<?> stream : STREAMS) stream.cancel(false);
        STREAMS.clear();
    }

    private static List<ShadowCameraImageReader> readers(CaptureRequest request) {
        List<ShadowCameraImageReader> out = new ArrayList<>();
        for (Surface target : request.getTargets()) {
            ImageReader reader;
            synchronized (ShadowCameraImageReader.READERS) {
                reader = ShadowCameraImageReader.READERS.get(target);
            }
            // Only ImageReader targets get frames here. On a device every target surface, preview
            // ones included, is filled.
            if (reader != null) out.add(Shadow.extract(reader));
        }
        return out;
    }

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback listener, Handler handler)
            throws android.hardware.camera2.CameraAccessException {
        stopStreaming();
        List<ShadowCameraImageReader> targets = readers(request);
        streaming = SENSOR.scheduleWithFixedDelay(() -> {
            for (ShadowCameraImageReader r : targets) r.deliver();
        }, 100, 100, TimeUnit.MILLISECONDS);
        STREAMS.add(streaming);
        return super.setRepeatingRequest(request, listener, handler);
    }

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback listener, Handler handler)
            throws android.hardware.camera2.CameraAccessException {
        List<ShadowCameraImageReader> targets = readers(request);
        SENSOR.execute(() -> {
            for (ShadowCameraImageReader r : targets) r.deliver();
        });
        return super.capture(request, listener, handler);
    }

    @Implementation
    @Override
    protected void close() {
        stopStreaming();
        super.close();
    }

    private synchronized void stopStreaming() {
        if (streaming != null) {
            streaming.cancel(false);
            STREAMS.remove(streaming);
        }
        streaming = null;
    }
}
