/* Stand-in for the closed scanning SDK (not served by any registry): callback: detection event */
package com.microblink.f.c.c;

public interface b {
    void a(a event);
}
