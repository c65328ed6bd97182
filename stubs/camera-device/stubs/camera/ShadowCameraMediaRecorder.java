/* Stand-in for the device's video recorder: Robolectric's MediaRecorder shadow, which on stop writes its output file (a plain record of the video's size, frame rate and length) */
package stubs.camera;

import android.media.MediaRecorder;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowCameraMediaRecorder extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String video = "video " + getVideoWidth() + "x" + getVideoHeight() + " " + getVideoFrameRate() + " fps "
                + (System.currentTimeMillis() - startedAt) + " ms\n";
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(video.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
