/*
 * Binds four spinners to stored player choices through the DataManager of a DialogModel, pairing
 * spinners[i] with kinds[i] by index. The spinner position itself is the stored player number, so
 * the order of each spinner's entries has to match those numbers.
 */
package player;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdone.R;

import app.data.DataManager;
import app.databinding.SpinnerDialogBinding;
import app.ui.base.BaseFragment;
import app.viewmodel.ViewModelProviderFactory;
import dialog.DialogModel;

/**
 * Lets the user pick the player for live, movies, series and TV archive. Each spinner lists the
 * players in the order of their numbers (0 built-in VLC, 1 built-in ExoPlayer, 2 MX Player app,
 * 3 VLC app), starts from the stored choice and stores each new one.
 */
public class PlayerSettingsFragment extends BaseFragment<SpinnerDialogBinding, DialogModel> {
    /**
     * Set by PlayerSettingsInjector through AppComponent's fragment injector; getViewModel needs
     * it set first.
     */
    ViewModelProviderFactory viewModelFactory;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpinnerDialogBinding binding = getViewDataBinding();
        DataManager dataManager = getViewModel().getDataManager();
        Spinner[] spinners = {binding.liveSpinner, binding.moviesSpinner, binding.seriesSpinner, binding.tvArchiveSpinner};
        String[] kinds = {"live", "movies", "series", "tv_archive"};
        for (int i = 0; i < spinners.length; i++) {
            // Copied to a local so the listener keeps this iteration's kind rather than reading
            // the array later.
            String kind = kinds[i];
            // The stored number is applied before the listener is attached; a later callback for
            // this same position just writes back the value already stored.
            spinners[i].setSelection(dataManager.getPlayerType(kind));
            spinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is stored as is, so position 2 saves player type 2 for this
                    // kind.
                    dataManager.setPlayerType(kind, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @Override
    public DialogModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(DialogModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player;
    }
}
