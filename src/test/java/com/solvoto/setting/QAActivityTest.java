/*
 * Checks the help screens against Room data seeded before each test. openDatabase initializes
 * MyApplication, hands its database to CacheManager and inserts three questions, and closeDatabase
 * closes it afterwards. The test checks the list and its layout on QAActivity, opens the contact
 * page and one question's detail from captured intents, and inspects the feedback link span.
 */
package com.solvoto.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.ModulesTestBackend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.zalbenex.beans.kotlin.QaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Help and feedback: the frequent questions from Room's table_qa, a question opened with its feedback link. */
@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

    @Before
    public void openDatabase() {
        // init runs first so getAppDatbase has a database. It is set on CacheManager before
        // insertQaList writes through it.
        MyApplication.init(ApplicationProvider.getApplicationContext());
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        ArrayList<QaBean> qa = new ArrayList<>();
        // Three rows are inserted, but the list is expected to show two, with 如何兑换 second.
        qa.add(new QaBean(1, "如何签到", "在我的页面点签到", 1, 1, null, 1));
        qa.add(new QaBean(2, "如何兑换", "积分可兑换AIC", 2, 1, null, 1));
        qa.add(new QaBean(3, "如何注销", "设置-账号管理-注销", 2, 0, null, 1));
        CacheManager.Companion.getIns().insertQaList(qa);
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void frequentQuestionOpensWithItsAnswerAndFeedbackLink() throws Exception {
        QAActivity qa = Robolectric.buildActivity(QAActivity.class).setup().get();
        RecyclerView list = qa.getViewBinding().rcyQalist;
        // Waits for both the adapter count and the laid-out children, since the size checks read
        // child views.
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // a question's row is as high as its title, a type's tab as wide as its name, not the screen's
        View screen = qa.getWindow().getDecorView();
        // A row shorter than a quarter of the screen shows it wraps its title rather than filling
        // the screen.
        assertTrue(list.getChildAt(0).getHeight() > 0 && list.getChildAt(0).getHeight() < screen.getHeight() / 4);
        // Tab 1 narrower than half the screen shows the tabs wrap their names.
        assertTrue(qa.getViewBinding().rcy.getChildAt(1).getWidth() < screen.getWidth() / 2);
        // the chosen type's title heads the questions
        assertEquals("常见问题", qa.getViewBinding().tvTitle.getText().toString());
        assertTrue(qa.getViewBinding().tvTitle.getBottom() <= list.getTop());
        // the contact page shows its QR code at a size to scan, under the tip
        qa.getViewBinding().imgContact.performClick();
        QAContactActivity contact = Robolectric.buildActivity(QAContactActivity.class, shadowOf(qa).getNextStartedActivity()).setup().get();
        // The QR image must be taller than a quarter of the screen, and the tip must end above its
        // top.
        assertTrue(contact.getViewBinding().imgQrCode.getHeight() > screen.getHeight() / 4);
        assertTrue(contact.getViewBinding().tvTip.getBottom() <= contact.getViewBinding().imgQrCode.getTop());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals("如何兑换", ((QaBean) adapter.getData().get(1)).getQa_title());
        // Position 1 is 如何兑换. The view is passed as null, so the handler can use only the
        // position.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent next = shadowOf(qa).getNextStartedActivity();
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class, next).setup().get();
        assertEquals("如何兑换", detail.getViewBinding().tvTitle.getText().toString());
        assertEquals("积分可兑换AIC", detail.getViewBinding().tvContent.getText().toString());
        // The detail hides the QR image for this question.
        assertEquals(View.GONE, detail.getViewBinding().imgQrCode.getVisibility());

        // the whole "前往意见反馈" is the link to the feedback screen
        Spanned suggestion = (Spanned) detail.getViewBinding().tvSuggestion.getText();
        // Takes the first ClickableSpan; its start and end must cover exactly 前往意见反馈.
        ClickableSpan link = suggestion.getSpans(0, suggestion.length(), ClickableSpan.class)[0];
        assertEquals("前往意见反馈", suggestion.subSequence(suggestion.getSpanStart(link), suggestion.getSpanEnd(link)).toString());
    }
}
