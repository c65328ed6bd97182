/* Stand-in for the closed scanning SDK (not served by any registry): success beep of a scan flow */
package com.microblink.b.c;

import android.media.MediaActionSound;

public class d {

    public void b() {
        new MediaActionSound().play(MediaActionSound.FOCUS_COMPLETE);
    }
}
