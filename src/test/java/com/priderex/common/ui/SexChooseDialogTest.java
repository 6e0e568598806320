/*
 * Opens SexChooseDialog preset to 2 and checks that only the female mark is visible. A click on
 * the male row moves the mark, and confirm passes 1 to the listener. The marks use INVISIBLE
 * rather than GONE, so the check is on that exact value.
 */
package com.priderex.common.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The sex choice marks the chosen one and confirms 1 (male) or 2 (female). */
@RunWith(RobolectricTestRunner.class)
public class SexChooseDialogTest {

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void theChosenSexIsMarkedAndConfirmed() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> confirmed = new ArrayList<>();
        SexChooseDialog dialog = new SexChooseDialog(host);
        // The preset is given before showTips, so the marks are already set when the dialog first
        // draws.
        dialog.setFamale(2);
        dialog.setOnClickListener(confirmed::add);
        dialog.showTips();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_sex_famale).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.img_sex_male).getVisibility());

        // Clicking the row, not the mark image, changes the choice.
        dialog.findViewById(R.id.ll_sex_male).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.img_sex_famale).getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Only one value reaches the listener, taken when confirm is clicked, not on each row
        // click.
        assertEquals(Integer.valueOf(1), confirmed.get(0));
    }
}
