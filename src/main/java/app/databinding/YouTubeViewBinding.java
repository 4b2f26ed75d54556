/*
 * Abstract binding exposing the layout's YouTubePlayerView as a public final field, with a
 * YouTubeModel reference that its subclass sets and nothing here reads.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class YouTubeViewBinding extends ViewDataBinding {

    protected youtube.YouTubeModel model;

    public final YouTubePlayerView youTubePlayerView;

    protected YouTubeViewBinding(Object root,
                                 View view,
                                 int localFieldCount,
                                 YouTubePlayerView youTubePlayerView) {
        super(root, view, localFieldCount);
        this.youTubePlayerView = youTubePlayerView;
    }
}
