/* Stand-in for the closed scanning SDK (not served by any registry): torch listener */
package com.microblink.b.c.j;

public interface a {
    void b(boolean available);

    void a(boolean running);
}
