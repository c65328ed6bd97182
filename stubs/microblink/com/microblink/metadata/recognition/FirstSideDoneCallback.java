/* Stand-in for the closed scanning SDK (not served by any registry): callback: first side of a two-sided document done */
package com.microblink.f.g;

public interface a {
    void a();
}
