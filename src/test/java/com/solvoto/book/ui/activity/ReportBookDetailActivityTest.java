/*
 * Exercises the book-report screens against ModulesTestBackend. The first test sends an empty
 * introduction report and expects a refusal toast with no navigation. It then sends real text and
 * expects CommitSuccessActivity, reads the count and list in MyReportRecordFragment on
 * PlatformBuildActivity, and follows the book page's more-menu into ReportMainActivity and the
 * author entry. The second test seeds the backend's content with two classes, picks the first on
 * the wheel, submits, and reads the stored report's category; the seeded entry is removed in
 * finally. lastToast and wheel dig the shown text and the picker out of view trees.
 */
package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonParser;
import com.solvoto.book.R;
import com.solvoto.book.ui.fragment.MyReportRecordFragment;
import com.solvoto.book.vm.BookViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Reporting a book's introduction: a report that corrects nothing is refused, a real one is sent and listed in my
 * reports; the book page's 举报 then opens the report screen with the introduction closed while it is handled. A name
 * report sends the class the user chose in the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportBookDetailActivityTest {

    /** The text of the latest toast (ToastHelper shows it in its own view). */
    private static String lastToast() {
        // Returns null when no toast has been shown or it has no view, so the await polls keep
        // retrying instead of throwing.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        // The id is looked up through com.priderex.common.R, not this module's R.
        TextView text = toast.getView().findViewById(com.priderex.common.R.id.tv_content);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void emptyReportRefusedThenReportSentAndListed() throws Exception {
        ModulesTestBackend.signIn("13900002" + (int) (100 + Math.random() * 899));
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ReportBookDetailActivity.class)
                .putExtra("bookID", "501"); // a book without an introduction (it threw)
        ReportBookDetailActivity report = Robolectric.buildActivity(ReportBookDetailActivity.class, start).setup().get();
        Button commit = report.findViewById(R.id.btn_commit);
        EditText intro = report.findViewById(R.id.ed_intro);
        assertEquals("内容详情", intro.getHint().toString());

        commit.performClick();
        // await polls until the toast's text matches. The assertion after it repeats the check
        // against the actual text.
        ModulesTestBackend.await(() -> "举报内容不能为空".equals(lastToast()));
        assertEquals("举报内容不能为空", lastToast());
        // No started activity and no finishing means the refused report leaves the user on this
        // screen.
        assertNull(shadowOf(report).getNextStartedActivity());
        assertFalse(report.isFinishing());

        ((EditText) report.findViewById(R.id.ed_intro)).setText("简介写成了另一本书的内容");
        commit.performClick();
        // A successful send finishes the screen and queues CommitSuccessActivity. Waiting on
        // isFinishing ensures the intent is there before it is read.
        ModulesTestBackend.await(report::isFinishing);
        assertEquals(CommitSuccessActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        // my reports (the platform page's first tab) count it; the page has its 返回 (not a 登录 that led nowhere)
        PlatformBuildActivity host = Robolectric.buildActivity(PlatformBuildActivity.class).setup().get();
        assertEquals(View.GONE, host.findViewById(R.id.btn_login_title).getVisibility());
        // The fragment is found by type among the activity's fragments. get() throws if none is
        // attached, which fails the test.
        MyReportRecordFragment mine = (MyReportRecordFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyReportRecordFragment).findFirst().get();
        TextView total = mine.getView().findViewById(R.id.txt_my_report_total);
        ModulesTestBackend.await(() -> total.getText().length() > 0);
        // One report was sent above and none accepted, hence 1 and 0 in the text.
        assertEquals("当前累计举报1次，其中0次被采纳", total.getText().toString());
        assertEquals(1, ((RecyclerView) mine.getView().findViewById(R.id.rcv_comments)).getAdapter().getItemCount());
        host.findViewById(R.id.ll_back).performClick();
        assertTrue(host.isFinishing());

        // the book page's 举报: its report screen opens with the entries still open to reports
        BokDetailActivity book = Robolectric.buildActivity(BokDetailActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                BokDetailActivity.class).putExtra("bokId", "501")).setup().get();
        ModulesTestBackend.await(() -> book.getMRecordBokBean() != null);
        // its only page, the contents, has its one tab (a second, 评论, led nowhere)
        assertEquals(1, ((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator)
                ((android.view.ViewGroup) book.findViewById(R.id.magic_indicator)).getChildAt(0)).getAdapter().getCount());
        // MoreOperation() returns the view whose click shows the dialog.
        // ShadowDialog.getLatestDialog then gives that dialog, so its txt_report row can be
        // tapped.
        book.MoreOperation().performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.txt_report).performClick();
        // The report screen starts after the tap returns, so the test waits with peek, which
        // leaves the intent for the get below.
        ModulesTestBackend.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(ReportMainActivity.class.getName(), next.getComponent().getClassName());
        ReportMainActivity entries = Robolectric.buildActivity(ReportMainActivity.class, next).setup().get();
        // rl_Detail is gone while rl_BookCatalogue stays visible: the introduction entry is closed
        // and the others remain open.
        assertEquals(View.GONE, entries.findViewById(R.id.rl_Detail).getVisibility());
        assertEquals(View.VISIBLE, entries.findViewById(R.id.rl_BookCatalogue).getVisibility());
        // the author entry's boxes span the row and say what goes in them
        entries.findViewById(R.id.rl_Author_Press_Time).performClick();
        ReportBookAuthorPressActivity author = Robolectric.buildActivity(ReportBookAuthorPressActivity.class,
                shadowOf(entries).getNextStartedActivity()).setup().get();
        EditText press = author.findViewById(R.id.ed_publishing);
        assertEquals("出版社", press.getHint().toString());
        // Equal widths mean the publishing box fills its parent row.
        assertEquals(((View) press.getParent()).getWidth(), press.getWidth());
    }

    @Test
    public void nameReportSendsTheClassChosenInThePicker() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13900004" + (int) (100 + Math.random() * 899));
        BackendServer b = ModulesTestBackend.get();
        // The seeded recommendCheck content gives the picker two classes. Id 1 is 数学, which the
        // final assertion expects as the category.
        b.content.add("recommendCheck", JsonParser.parseString(
                "{\"classifyDtoList\":[{\"id\":1,\"name\":\"数学\"},{\"id\":2,\"name\":\"物理\"}]}"));
        try {
            Intent start = new Intent(ApplicationProvider.getApplicationContext(), ReportBookNameActivity.class)
                    .putExtra("bookID", "502").putExtra("name", "大学物理学").putExtra("category", "物理");
            ReportBookNameActivity report = Robolectric.buildActivity(ReportBookNameActivity.class, start).setup().get();
            // With the activity as owner, the provider returns the instance already stored for
            // that owner and class. The test then reads the same LiveData the screen fills, if the
            // screen obtained its model the same way.
            BookViewModel model = new ViewModelProvider(report).get(BookViewModel.class);
            ModulesTestBackend.await(() -> model.getClassifyList_2().getValue() != null);
            // the book is 物理; the picker opens on it and the user turns it to 数学
            report.findViewById(R.id.ll_classify).performClick();
            View content = report.findViewById(android.R.id.content);
            // Index 0 of the two seeded classes is 数学.
            wheel(content).setCurrentItem(0);
            ArrayList<View> ok = new ArrayList<>();
            // Every view under content whose text contains 确定 is collected. The last one in
            // traversal order is clicked as the picker's confirm button.
            content.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
            ok.get(ok.size() - 1).performClick();
            assertEquals("数学", ((TextView) report.findViewById(R.id.txt_classify_detail)).getText().toString());
            report.findViewById(R.id.btn_commit).performClick();
            ModulesTestBackend.await(report::isFinishing);
            // the report carries the chosen class (it sent the book's own, 物理)
            assertEquals(1, b.table("reports:" + me.userId).get(0).getAsJsonObject()
                    .getAsJsonObject("fields").get("category").getAsInt());
        } finally {
            // Removing the key in finally restores the backend's content whether or not the
            // assertions pass.
            b.content.remove("recommendCheck");
        }
    }

    /**
     * Depth-first search that returns the first WheelView in child-index order, or null if the
     * tree holds none.
     */
    private static WheelView wheel(View root) {
        if (root instanceof WheelView) return (WheelView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WheelView found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
