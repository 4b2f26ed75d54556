/*
 * Binds a TrendsViewModel to a layout with an image, a frame, a controls layout and a
 * RecyclerView, and shows either the controls or the list depending on the model's loading flag.
 * Setting the model, or invalidating, sets dirty bits and requests a rebind. executeBindings then
 * reads the flag, watches it through observable slot 0 and sets both visibilities. A later change
 * to the flag comes back through onFieldChange, which sets its own bit so another pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.myhdone.R;

public class BackgroundListBinding extends ItemBindingBase {

    /**
     * Maps layout view ids to indices in the 5-slot array built by mapBindings. Indices 1 and 2
     * have no entry here, so those views are filled from the binding tags they carry in the
     * layout.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.frameLayout, 3);
        viewIdMap.put(R.id.background_image, 4);
    }

    private final ConstraintLayout rootLayout;
    private final ConstraintLayout controlsLayout;

    /**
     * Bit 0x1 marks a change of the loading flag, 0x2 a new model and 0x4 a full invalidation. The
     * starting value -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    public BackgroundListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    /**
     * bindings[0] is the root. The tag-mapped views have their tags cleared once mapped, and
     * setRootTag stores this binding on the root view. The value 1 passed up matches the single
     * observable slot 0 used for the loading flag.
     */
    private BackgroundListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[4], (FrameLayout) bindings[3],
                (RecyclerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        controlsLayout = (ConstraintLayout) bindings[2];
        controlsLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ObservableBoolean) obj, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (1 == variableId) {
            setModel((trends.TrendsViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeModel(ObservableBoolean Model, int fieldId) {
        // ObservableBoolean reports field id 0 for any change of its value. Returning true makes
        // the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setModel(trends.TrendsViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean loading = null;
        app.ui.base.BaseViewModel model = this.model;
        boolean isLoading = false;
        int controlsLayoutVisibility = 0;
        int recyclerViewVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                loading = model.getIsLoading();
            }
            // Registering null drops the listener on a previous model's flag, so a replaced model
            // no longer triggers rebinds.
            updateRegistration(0, loading);
            // Example: with no model, or a model whose flag is null, isLoading stays false, so the
            // controls are GONE and the list is VISIBLE.
            if (loading != null) {
                isLoading = loading.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // while loading the controls layout is shown and the list is hidden
            controlsLayoutVisibility = isLoading ? View.VISIBLE : View.GONE;
            recyclerViewVisibility = isLoading ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.controlsLayout.setVisibility(controlsLayoutVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
}
