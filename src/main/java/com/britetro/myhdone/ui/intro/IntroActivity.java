/*
 * Inflates the intro layout through data binding and does no other setup.
 */
package com.britetro.myhdone.ui.intro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.britetro.myhdone.R;

/**
 * The app's first screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is discarded, so this class sets no views or listeners itself.
        DataBindingUtil.setContentView(this, R.layout.activity_intro);
    }
}
