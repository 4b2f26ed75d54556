package player;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
    ViewModelProviderFactory viewModelFactory;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpinnerDialogBinding binding = getViewDataBinding();
        DataManager dataManager = getViewModel().getDataManager();
        binding.liveSpinner.setSelection(dataManager.getLivePlayerType());
        binding.moviesSpinner.setSelection(dataManager.getMoviesPlayerType());
        binding.seriesSpinner.setSelection(dataManager.getPlayerType());
        binding.tvArchiveSpinner.setSelection(dataManager.getTvArchivePlayerType());

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent == binding.liveSpinner) {
                    dataManager.setLivePlayerType(position);
                } else if (parent == binding.moviesSpinner) {
                    dataManager.setMoviesPlayerType(position);
                } else if (parent == binding.seriesSpinner) {
                    dataManager.setPlayerType(position);
                } else {
                    dataManager.setTvArchivePlayerType(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        binding.liveSpinner.setOnItemSelectedListener(listener);
        binding.moviesSpinner.setOnItemSelectedListener(listener);
        binding.seriesSpinner.setOnItemSelectedListener(listener);
        binding.tvArchiveSpinner.setOnItemSelectedListener(listener);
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
