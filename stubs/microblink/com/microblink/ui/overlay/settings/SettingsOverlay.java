/* Stand-in for the closed scanning SDK (not served by any registry): settings overlay of the recognizer test modes */
package com.microblink.b.c.i.e;

import android.app.Activity;
import android.view.ViewGroup;

public class a {

    public void a(Activity activity, ViewGroup container, com.microblink.f.b callbacks) {
    }
}
