/* Stand-in for the closed scanning SDK (not served by any registry): callback: detection cleared */
package com.microblink.f.c;

public interface b {
    void a();
}
