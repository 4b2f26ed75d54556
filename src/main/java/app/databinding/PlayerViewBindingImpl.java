/*
 * Builds a PlayerViewBinding from an inflated layout whose ConstraintLayout root holds one
 * PlayerView, found by id. No observable is registered and no expression is bound, so a rebind
 * only clears the dirty flag, and setModel just stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.myhdone.R;

public class PlayerViewBindingImpl extends PlayerViewBinding {

    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.player_view, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public PlayerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 2-slot array: index 0 is the root and index 1 is the view mapped
        // from R.id.player_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private PlayerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PlayerView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 1 is accepted; other ids return false and leave the model unchanged.
        if (1 == variableId) {
            setModel((vod.VodViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding uses. hasPendingBindings reports true from here
            // until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setModel(vod.VodViewModel Model) {
        this.model = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
