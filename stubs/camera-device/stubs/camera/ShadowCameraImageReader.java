/* Stand-in for the device's camera output to an ImageReader: Robolectric's ImageReader shadow, whose images are the stand-in camera's frames */
package stubs.camera;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;

@Implements(ImageReader.class)
public class ShadowCameraImageReader extends ShadowImageReader {
    static final Map<Surface, ImageReader> READERS = new WeakHashMap<>();

    @RealObject private ImageReader reader;
    private int delivered;
    private int taken;

    @Implementation
    @Override
    protected Surface nativeGetSurface() {
        Surface surface = super.nativeGetSurface();
        synchronized (READERS) {
            READERS.put(surface, reader);
        }
        return surface;
    }

    /** Called by the capture session: one frame is ready; the reader's listener hears of it. */
    synchronized void deliver() {
        delivered++;
        Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    @Implementation
    protected synchronized Image acquireLatestImage() {
        if (taken >= delivered) return null;
        taken = delivered;
        return StandInCamera.frame(reader.getWidth(), reader.getHeight(), reader.getImageFormat(), System.nanoTime());
    }

    @Implementation
    protected Image acquireNextImage() {
        // This skips every pending frame like acquireLatestImage. Android's acquireNextImage
        // returns the oldest one instead.
        return acquireLatestImage();
    }
}
