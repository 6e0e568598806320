/*
 * Seeds the app database's Q&A table with three rows before each test, then runs QaVMModel's two
 * queries and checks the list each one posts to getR(). The before-step must run first: it
 * initializes the application and hands its database to CacheManager, so the rows land where the
 * view model reads. The after-step closes that database. Results arrive off the main thread, so
 * awaitList pumps the main looper until the LiveData holds a value.
 */
package com.solvoto.setting.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.zalbenex.beans.kotlin.QaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The settings' Q&A: the frequent questions and one type's questions, read from the Room table_qa. */
@RunWith(RobolectricTestRunner.class)
public class QaVMModelTest {

    @Before
    public void openDatabase() {
        // init must come before getAppDatbase, whose database the next line gives to CacheManager
        // so insertQaList writes into the same store the view model queries.
        MyApplication.init(ApplicationProvider.getApplicationContext());
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        ArrayList<QaBean> qa = new ArrayList<>();
        // The assertions rest on these values: two rows carry 1 in the fifth argument and the
        // frequent list expects two rows, and two rows carry 2 in the fourth argument and
        // getQByType(2) expects two rows.
        qa.add(new QaBean(1, "如何签到", "在我的页面点签到", 1, 1, null, 1));
        qa.add(new QaBean(2, "如何兑换", "积分可兑换AIC", 2, 1, null, 1));
        qa.add(new QaBean(3, "如何注销", "设置-账号管理-注销", 2, 0, "https://example.invalid/qr.png", 1));
        CacheManager.Companion.getIns().insertQaList(qa);
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    /** Runs the main looper until the view model's list arrives from Room's query thread. */
    private static List<MultiItemEntity> awaitList(QaVMModel vm) throws InterruptedException {
        // The 30-second deadline bounds the wait, so a query that never posts fails on the
        // assertNotNull below instead of hanging the run.
        long end = System.currentTimeMillis() + 30000;
        while (vm.getR().getValue() == null && System.currentTimeMillis() < end) {
            // The sleep lets the query thread finish; idle() then runs whatever was posted to the
            // main looper, which is how the value reaches the LiveData here.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no Q&A list arrived", vm.getR().getValue());
        return vm.getR().getValue();
    }

    @Test
    public void frequentQuestionsThenOneTypesQuestions() throws InterruptedException {
        QaVMModel vm = new QaVMModel((Application) ApplicationProvider.getApplicationContext());
        vm.getFaqs();
        List<MultiItemEntity> faqs = awaitList(vm);
        assertEquals(2, faqs.size());
        assertEquals("如何签到", ((QaBean) faqs.get(0)).getQa_title());

        // awaitList stops on any non-null value, so without this reset it would return the
        // frequent list again at once.
        vm.getR().setValue(null);
        vm.getQByType(2);
        List<MultiItemEntity> type2 = awaitList(vm);
        assertEquals(2, type2.size());
        // Only the third seeded row has a QR link, so this also expects row 2 before row 3 in the
        // type list.
        assertEquals("https://example.invalid/qr.png", ((QaBean) type2.get(1)).getQa_qrcode());
    }
}
