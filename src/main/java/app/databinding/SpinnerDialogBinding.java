/*
 * Abstract binding for a dialog with a title, four spinners and several linear layouts, each
 * exposed as a public final field. It also holds a DialogModel for its subclass to set. A subclass
 * finds the views and passes them to the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerDialogBinding extends ViewDataBinding {

    protected dialog.DialogModel model;

    public final TextView dialogTitle;

    public final LinearLayout liveLayout;

    public final LinearLayout linearLayout7;

    public final LinearLayout linearLayout8;

    public final LinearLayout linearLayout9;

    public final Spinner liveSpinner;

    public final Spinner moviesSpinner;

    public final Spinner seriesSpinner;

    public final Spinner tvArchiveSpinner;

    /**
     * Arguments are stored as given. The four LinearLayout parameters share one type, as do the
     * four Spinner parameters, so a swapped pair in a subclass call would compile and expose the
     * wrong views.
     */
    protected SpinnerDialogBinding(Object root,
                                   View view,
                                   int localFieldCount,
                                   TextView dialogTitle,
                                   LinearLayout liveLayout,
                                   LinearLayout linearLayout7,
                                   LinearLayout linearLayout8,
                                   LinearLayout linearLayout9,
                                   Spinner liveSpinner,
                                   Spinner moviesSpinner,
                                   Spinner seriesSpinner,
                                   Spinner tvArchiveSpinner) {
        super(root, view, localFieldCount);
        this.dialogTitle = dialogTitle;
        this.liveLayout = liveLayout;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.liveSpinner = liveSpinner;
        this.moviesSpinner = moviesSpinner;
        this.seriesSpinner = seriesSpinner;
        this.tvArchiveSpinner = tvArchiveSpinner;
    }
}
