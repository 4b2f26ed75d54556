/*
 * Only keeps the address; nothing is parsed or freed.
 */
package org.videolan.libvlc;

import android.net.Uri;

/**
 * Stand-in for the VLC engine's media (native code for devices): keeps the address it plays.
 */
public class Media {

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public void release() {
    }
}
