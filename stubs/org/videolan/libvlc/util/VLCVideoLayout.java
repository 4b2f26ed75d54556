/*
 * Only hands its constructor arguments to FrameLayout.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the VLC engine's video surface (native code for devices): a plain layout the
 * player attaches to.
 */
public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
