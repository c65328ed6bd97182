/* Stand-in for the device's display surfaces: Robolectric's SurfaceView shadow, whose surface is created when the view is attached to a window and destroyed when it is detached, as on a device */
package stubs.camera;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowCameraSurfaceView extends ShadowSurfaceView {
    @Implementation
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!createsSurface()) return;
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        // No surfaceChanged follows here. On Android it comes at least once after surfaceCreated.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
    }

    @RealObject private SurfaceView surfaceView;

    @Implementation
    protected void onDetachedFromWindow() {
        if (createsSurface()) {
            FakeSurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceDestroyed(holder);
        }
        Reflector.reflector(SurfaceViewReflector.class, surfaceView).onDetachedFromWindow();
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();
    }

    protected boolean createsSurface() {
        return true;
    }
}
