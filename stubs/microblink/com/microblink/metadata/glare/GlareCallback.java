/* Stand-in for the closed scanning SDK (not served by any registry): callback: glare on the document */
package com.microblink.metadata.glare;

public interface GlareCallback {
    void onGlare(boolean glare);
}
