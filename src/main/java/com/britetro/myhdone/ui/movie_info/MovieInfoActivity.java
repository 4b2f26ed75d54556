/*
 * Inflates the movie-info layout through data binding and adds no behaviour of its own.
 */
package com.britetro.myhdone.ui.movie_info;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.britetro.myhdone.R;

/**
 * Details of one movie; its poster carries the trends grid's transition name.
 */
public class MovieInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is not kept; nothing here fills or wires the layout's views.
        DataBindingUtil.setContentView(this, R.layout.activity_movie_info);
    }
}
