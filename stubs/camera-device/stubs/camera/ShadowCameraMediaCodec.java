/* Stand-in for the device's video encoder input: Robolectric's MediaCodec shadow, handing out the persistent input surface a recorder records the camera from */
package stubs.camera;

import android.media.MediaCodec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

@Implements(MediaCodec.class)
public class ShadowCameraMediaCodec extends ShadowMediaCodec {
    @Implementation
    protected static Object native_createPersistentInputSurface() throws ClassNotFoundException {
        return ReflectionHelpers.callConstructor(Class.forName("android.media.MediaCodec$PersistentSurface"));
    }
}
