/*
 * Abstract binding for a player screen that exposes its views as public final fields, so callers
 * reach them without lookups. These are the video layout, loading indicator, title, position and
 * duration text, seek bar, transport buttons, and track and aspect buttons. It also keeps a
 * PlayerControlsModel reference for subclasses. It binds nothing itself; a subclass locates each
 * view and passes it to the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.videolan.libvlc.util.VLCVideoLayout;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    /**
     * Assigned through the subclass's setModel; nothing in this class reads it.
     */
    protected vlcplayer.PlayerControlsModel model;

    public final Button aspectRatioButton;

    public final ConstraintLayout constraintLayout;

    public final ConstraintLayout controlBar;

    public final TextView durationView;

    public final Button fastForwardButton;

    public final Button pauseButton;

    public final Button playButton;

    public final TextView positionView;

    public final Button rewindButton;

    public final ProgressBar loadingView;

    public final TextView movieNameView;

    /**
     * A RelativeLayout that the subclass takes from index 0 of its mapped array, the outermost
     * view of the layout.
     */
    public final RelativeLayout rootLayout;

    public final SeekBar seekBar;

    public final Button trackSelectorButton;

    public final VLCVideoLayout videoLayout;

    /**
     * Each view argument is stored exactly as given, so a subclass must pass them in this
     * parameter order. With several Button and TextView parameters, two swapped arguments would
     * still compile. The root, view and localFieldCount go straight to ViewDataBinding.
     */
    protected PlayerControlsBinding(Object root,
                                    View view,
                                    int localFieldCount,
                                    Button aspectRatioButton,
                                    ConstraintLayout constraintLayout,
                                    ConstraintLayout controlBar,
                                    TextView durationView,
                                    Button fastForwardButton,
                                    Button pauseButton,
                                    Button playButton,
                                    TextView positionView,
                                    Button rewindButton,
                                    ProgressBar loadingView,
                                    TextView movieNameView,
                                    RelativeLayout rootLayout,
                                    SeekBar seekBar,
                                    Button trackSelectorButton,
                                    VLCVideoLayout videoLayout) {
        super(root, view, localFieldCount);
        this.aspectRatioButton = aspectRatioButton;
        this.constraintLayout = constraintLayout;
        this.controlBar = controlBar;
        this.durationView = durationView;
        this.fastForwardButton = fastForwardButton;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.positionView = positionView;
        this.rewindButton = rewindButton;
        this.loadingView = loadingView;
        this.movieNameView = movieNameView;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.trackSelectorButton = trackSelectorButton;
        this.videoLayout = videoLayout;
    }
}
