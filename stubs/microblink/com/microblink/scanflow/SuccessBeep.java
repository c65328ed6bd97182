/* Stand-in for the closed scanning SDK (not served by any registry): success beep of a scan flow */
package com.microblink.scanflow;

import android.media.MediaActionSound;

public class SuccessBeep {

    public void play() {
        new MediaActionSound().play(MediaActionSound.FOCUS_COMPLETE);
    }
}
