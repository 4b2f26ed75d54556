/*
 * Builds a SpinnerDialogBinding by finding its nine child views by id in an inflated layout with a
 * ConstraintLayout root. No observable is registered and no expression is bound, so a rebind only
 * clears the dirty flag, and the model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdone.R;

public class SpinnerDialogBindingImpl extends SpinnerDialogBinding {

    /**
     * Index 0 of the 10-slot array from mapBindings is the root; the nine ids below fill indices 1
     * to 9.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.dialog_title, 1);
        viewIdMap.put(R.id.linearLayout, 2);
        viewIdMap.put(R.id.spinner_live, 3);
        viewIdMap.put(R.id.linearLayout9, 4);
        viewIdMap.put(R.id.spinner_movies, 5);
        viewIdMap.put(R.id.linearLayout8, 6);
        viewIdMap.put(R.id.spinner_series, 7);
        viewIdMap.put(R.id.linearLayout7, 8);
        viewIdMap.put(R.id.spinner_tv_archive, 9);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public SpinnerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private SpinnerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices and parameters differ in order, so the numbered layouts are passed in reverse.
        // linearLayout7 comes from index 8, linearLayout8 from 6 and linearLayout9 from 4, each
        // matching the index its id was given above.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2],
                (LinearLayout) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
                (Spinner) bindings[3], (Spinner) bindings[5], (Spinner) bindings[7],
                (Spinner) bindings[9]);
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
        // Variable id 1 is the only one accepted, and any other id returns false. An object that
        // is not a DialogModel fails the cast with ClassCastException.
        if (1 == variableId) {
            setModel((dialog.DialogModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Because the constructor ends here, hasPendingBindings reports true until the first
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setModel(dialog.DialogModel Model) {
        this.model = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
