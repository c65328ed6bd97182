/* Stand-in for the closed scanning SDK (not served by any registry): callback: glare on the document */
package com.microblink.f.d;

public interface a {
    void a(boolean glare);
}
