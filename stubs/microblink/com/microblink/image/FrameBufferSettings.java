/* Stand-in for the closed scanning SDK (not served by any registry): frame buffer settings */
package com.microblink.image;

public class FrameBufferSettings {
}
