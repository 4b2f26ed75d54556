/*
 * Options are ignored and nothing starts, unlike LibVLC, which creates its native engine.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the VLC engine (native code for devices): the library instance players and media are
 * made with. It holds nothing.
 */
public class LibVLC {

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
