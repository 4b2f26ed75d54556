/*
 * Binds a SeriesInfoViewModel to the series screen by hand, in the way generated data binding
 * does. The constructor finds the views once and marks everything dirty. setModel, and changes to
 * the model's observable series field, set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, then refreshes the name and, when needed, the
 * click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdone.R;
import com.britetro.myhdone.ui.series_info.SeriesInfoViewModel;

import response.SeriesInfoResponse;

/**
 * Binds the series screen: the name from the model's series field, and the favourite and trailer
 * buttons to the model's requestToggleFavorite and requestTrailer.
 */
public class ActivitySeriesInfoBinding extends ViewDataBinding {

    /**
     * Slot 0 is the tagged root and slots 1 to 3 the views tagged binding_1 to binding_3, so the
     * ids start at slot 4.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.favorite_label, 4);
        viewIdMap.put(R.id.seasons_list, 5);
        viewIdMap.put(R.id.episodes_list, 6);
    }

    public final TextView seriesName;
    public final LinearLayout favoriteButton;
    public final View trailerButton;
    public final TextView favoriteLabel;
    public final ListView seasonsList;
    public final ListView episodesList;

    private SeriesInfoViewModel model;

    /**
     * Bit 0x1 means the series field changed, 0x2 that the model was replaced, and 0x4 that
     * everything needs rebinding.
     */
    private long dirtyFlags = -1;

    public ActivitySeriesInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, cover the root, the three tagged views and the three ids. No
        // included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ActivitySeriesInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the series observable that executeBindings registers.
        super(bindingComponent, root, 1);
        seriesName = (TextView) bindings[1];
        favoriteButton = (LinearLayout) bindings[2];
        trailerButton = (View) bindings[3];
        favoriteLabel = (TextView) bindings[4];
        seasonsList = (ListView) bindings[5];
        episodesList = (ListView) bindings[6];
        ((View) bindings[0]).setTag(null);
        seriesName.setTag(null);
        favoriteButton.setTag(null);
        trailerButton.setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root finds it.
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
        // Local field 0 is the series observable, and ObservableField reports a new value with
        // field id 0.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (1 == variableId) {
            // Variable id 1 is the model. A value of any other type throws ClassCastException
            // here.
            setModel((SeriesInfoViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them, because a full rebind covers every
            // bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setModel(SeriesInfoViewModel Model) {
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
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeriesInfoViewModel model = this.model;
        // A null model or a null field leaves the name empty and clears the listeners.
        ObservableField<SeriesInfoResponse> series = model != null ? model.getSeriesField() : null;
        // Registering again on each pass moves the change listener to the current model's field
        // and drops any earlier one.
        updateRegistration(0, series);
        SeriesInfoResponse value = series != null ? series.get() : null;
        seriesName.setText(value != null ? value.getInfo().getName() : null);

        // The listeners capture the model, so they are rebuilt only after a replacement (0x2) or
        // on a full rebind (0x4). If only 0x1 is set, 0x1 & 0x6 is 0 and the listeners stay.
        if ((dirtyFlags & 0x6L) != 0) {
            favoriteButton.setOnClickListener(model != null ? v -> model.requestToggleFavorite() : null);
            trailerButton.setOnClickListener(model != null ? v -> model.requestTrailer() : null);
        }
    }
}
