/*
 * Wraps ExoPlayer's TrackSelectionDialogBuilder in a DialogFragment. hasTracks lets callers check
 * that the selector has mapped tracks before create builds the fragment with the selector and a
 * dismiss listener. onCreateDialog lists the mapped groups, starts from the selector's current
 * overrides and writes the user's choice back into its parameters. Dismissal is passed on to the
 * given listener.
 */
package com.britetro.myhdone.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

/**
 * Lets the user choose the tracks a DefaultTrackSelector plays, among the groups it has mapped.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Set only through create, not through fragment arguments; onCreateDialog reads it and its
     * mapped track info.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Set through create; onDismiss calls it unconditionally.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True once the selector has mapped at least one track group.
     */
    public static boolean hasTracks(DefaultTrackSelector trackSelector) {
        // Null until the selector has mapped tracks to renderers, which gives false.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info != null) {
            // One group on any renderer is enough to return true; every renderer having none gives
            // false.
            for (int i = 0; i < info.getRendererCount(); i++) {
                if (info.getTrackGroups(i).length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static TrackSelectionDialog create(DefaultTrackSelector trackSelector,
                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * The chosen tracks replace the selector's overrides; choosing none goes back to automatic.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dereferenced without a null check, so the dialog needs mapped tracks; hasTracks reports
        // whether they exist.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // The TrackSelection array holds one null slot per renderer, so no group starts out marked
        // as selected; the checked state comes from setOverrides below.
        return new TrackSelectionDialogBuilder(requireContext(), null,
                TrackSelectionUtil.buildTracks(info, new TrackSelection[info.getRendererCount()]).getGroups(),
                (isDisabled, overrides) -> {
                    // Starting from cleared overrides means tracks the user unchecked lose their
                    // override instead of lingering.
                    DefaultTrackSelector.Parameters.Builder builder =
                            trackSelector.buildUponParameters().clearOverrides();
                    for (TrackSelectionOverride override : overrides.values()) {
                        builder.addOverride(override);
                    }
                    trackSelector.setParameters(builder);
                })
                .setOverrides(trackSelector.getParameters().overrides)
                .build();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling and passes the same dialog on.
        onDismissListener.onDismiss(dialog);
    }
}
