/*
 * Shows SingleMedalDialog on a started Activity and fills it with a medal that has not been won.
 * It checks the status and name texts, then checks that the close image dismisses it.
 */
package com.priderex.common.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;
import com.priderex.common.bean.MedalBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The medal sheet shows a medal's name and whether it is won, and closes. */
@RunWith(RobolectricTestRunner.class)
public class SingleMedalDialogTest {

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void theMedalSheetTellsWhetherTheMedalIsWon() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // MedalItemBean is an inner class, so it needs an enclosing MedalBean instance to be
        // built.
        MedalBean.MedalItemBean medal = new MedalBean().new MedalItemBean();
        medal.medalConfigName = "Early bird";
        medal.gainStatus = false;
        SingleMedalDialog sheet = new SingleMedalDialog(host);
        // show comes before setMedalDetail so the content views exist when the detail is written
        // into them.
        sheet.show();
        sheet.setMedalDetail(medal);
        // gainStatus false selects the not-won status text.
        assertEquals("勋章未获得", ((TextView) sheet.findViewById(R.id.txt_medal_staus)).getText().toString());
        assertEquals("Early bird", ((TextView) sheet.findViewById(R.id.txt_medal_name)).getText().toString());
        sheet.findViewById(R.id.img_close).performClick();
        assertEquals(false, sheet.isShowing());
    }
}
