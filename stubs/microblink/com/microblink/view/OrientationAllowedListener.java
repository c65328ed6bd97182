/* Stand-in for the closed scanning SDK (not served by any registry): listener deciding which device orientations are allowed */
package com.microblink.view;

import com.microblink.hardware.orientation.Orientation;

public interface OrientationAllowedListener {
    boolean isOrientationAllowed(Orientation orientation);
}
