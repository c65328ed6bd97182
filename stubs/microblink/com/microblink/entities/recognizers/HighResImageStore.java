/* Stand-in for the closed scanning SDK (not served by any registry): store of the high-resolution frames taken during a scan */
package com.microblink.entities.recognizers;

import java.util.ArrayList;
import java.util.List;

public class HighResImageStore {

    private final List<com.microblink.image.c.a> images = new ArrayList<>();

    public void add(com.microblink.image.c.a image) {
        images.add(image);
    }

    public void clear() {
        images.clear();
    }

    public List<com.microblink.image.c.a> getImages() {
        return images;
    }

    public void restoreState() {
    }

    public void reset() {
        images.clear();
    }
}
