/* Stand-in for the closed scanning SDK (not served by any registry): camera settings of a recognizer view */
package com.microblink.b.c.i.g;

import com.microblink.view.recognition.RecognizerRunnerView;

public class a {

    public void applyTo(RecognizerRunnerView view) {
    }

    public static class b {
        public a a() {
            return new a();
        }
    }
}
