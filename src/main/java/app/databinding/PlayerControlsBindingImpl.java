/*
 * Builds a PlayerControlsBinding by finding its fourteen child views by id in the inflated layout
 * and passing them, with the root, to the base constructor. It observes nothing and binds no
 * expressions, so a rebind only clears the dirty flags. The model is stored when set, but no view
 * is updated from it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdone.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public class PlayerControlsBindingImpl extends PlayerControlsBinding {

    /**
     * Maps each view id to its index in the 15-slot array from mapBindings; index 0 is kept for
     * the root.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.video_layout, 1);
        viewIdMap.put(R.id.loading, 2);
        viewIdMap.put(R.id.control_bar, 3);
        viewIdMap.put(R.id.md_movie_name, 4);
        viewIdMap.put(R.id.constraintLayout, 5);
        viewIdMap.put(R.id.exo_position, 6);
        viewIdMap.put(R.id.seekbar, 7);
        viewIdMap.put(R.id.exo_duration, 8);
        viewIdMap.put(R.id.exo_rew, 9);
        viewIdMap.put(R.id.exo_play, 10);
        viewIdMap.put(R.id.exo_pause, 11);
        viewIdMap.put(R.id.exo_ffwd, 12);
        viewIdMap.put(R.id.track_selector, 13);
        viewIdMap.put(R.id.aspect_ratio, 14);
    }

    private long dirtyFlags = -1;

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    /**
     * The array indices are not in parameter order, so each cast must use the index its id was
     * given. For example, R.id.aspect_ratio maps to 14 and is the first view argument, while
     * R.id.video_layout maps to 1 and is the last. Passing 0 means no observable is ever
     * registered.
     */
    private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[14], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[3], (TextView) bindings[8], (Button) bindings[12],
                (Button) bindings[11], (Button) bindings[10], (TextView) bindings[6],
                (Button) bindings[9], (ProgressBar) bindings[2], (TextView) bindings[4],
                (RelativeLayout) bindings[0], (SeekBar) bindings[7], (Button) bindings[13],
                (VLCVideoLayout) bindings[1]);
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
        // Variable id 1 is the only one accepted; any other id returns false. An object of another
        // type fails the cast with ClassCastException.
        if (1 == variableId) {
            setModel((vlcplayer.PlayerControlsModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setModel(vlcplayer.PlayerControlsModel Model) {
        this.model = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
