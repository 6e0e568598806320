/*
 * Shows the activity_hellobooktext layout, then has ARouter inject any routed fields into this
 * activity once the content view exists.
 */
package com.solvoto.book.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvoto.book.R;

public class BookTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hellobooktext);
        ARouter.getInstance().inject(this);
    }
}
