/* Stand-in for the device's display surfaces, GL views: as Robolectric's GLSurfaceView shadow, no GL thread is paused or resumed and no GL surface is created */
package stubs.camera;

import android.opengl.GLSurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLSurfaceView.class)
public class ShadowCameraGLSurfaceView extends ShadowCameraSurfaceView {
    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Override
    protected boolean createsSurface() {
        return false;
    }
}
