/*
 * Base for bindings that hold a background image, a frame and a recycler view. The subclass passes
 * these views in, and they are fixed once the binding is built. localFieldCount tells
 * ViewDataBinding how many observables the subclass will track.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list screen's background image, frame and recycler view, along with the model set
 * through the subclass.
 */
public abstract class ItemBindingBase extends ViewDataBinding {

    /**
     * Left for the subclass to set; it is null until the subclass does.
     */
    protected trends.TrendsViewModel model;

    public final ImageView backgroundImage;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    protected ItemBindingBase(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              ImageView backgroundImage,
                              FrameLayout frameLayout,
                              RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }
}
