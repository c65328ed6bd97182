/* Stand-in for the closed scanning SDK (not served by any registry): listener deciding which device orientations are allowed */
package com.microblink.i;

import com.microblink.hardware.orientation.Orientation;

public interface i {
    boolean a(Orientation orientation);
}
