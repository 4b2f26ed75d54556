/*
 * Abstract binding that exposes the layout's ExoPlayer PlayerView as a public final field and
 * keeps a VodViewModel reference for its subclass to set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding {

    protected vod.VodViewModel model;

    public final PlayerView playerView;

    protected PlayerViewBinding(Object root,
                                View view,
                                int localFieldCount,
                                PlayerView playerView) {
        super(root, view, localFieldCount);
        this.playerView = playerView;
    }
}
