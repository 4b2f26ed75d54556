/*
 * Callbacks the series view model forwards to its screen for favorites and trailers.
 */
package com.britetro.myhdone.ui.series_info;

interface SeriesInfoView {

    void toggleFavorite();
    void playTrailer();
}
