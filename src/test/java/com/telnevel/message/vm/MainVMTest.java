/*
 * Tests MainVM over the Room message tables, seeding praises for two accounts and one system
 * notice. The test then checks the home counts, the praise list read for account 7, and that
 * clearStatus marks only that account's praises read. Setup gives CacheManager the app database
 * and signs in user 7; teardown closes the database.
 */
package com.telnevel.message.vm;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.priderex.common.Utils.UserInfoManager;
import com.telnevel.message.repository.MessageRepositoryIns;
import com.zalbenex.beans.message.MessageHomeBean;
import com.zalbenex.beans.message.MessagePraiseDTO;
import com.zalbenex.beans.message.MessageSystemHintDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The message center: the home counts from the Room message tables, a list read and marked read. */
@RunWith(RobolectricTestRunner.class)
public class MainVMTest {
    /**
     * The signed-in account's id, used both in the stored user info and as the addressee of the
     * praises meant for this account.
     */
    private static final int ME = 7;

    @Before
    public void openDatabase() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        UserInfoManager.getIns().putUserInfo("{\"userId\":" + ME + ",\"nickName\":\"me\"}");
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    /**
     * Builds praise number id from a sender named fan plus the id (id 2 gives fan2 and 102),
     * addressed to loginId.
     */
    private static MessagePraiseDTO praise(int id, String time, int loginId) {
        return new MessagePraiseDTO("", time, " ", id, "fan" + id, 100 + id, loginId, 50, 0);
    }

    @Test
    public void praiseListIsCountedReadAndMarkedRead() {
        // Two praises go to ME and one to account 99, so every count for ME must leave the third
        // out.
        MessageRepositoryIns.INSTANCE.insertPraiseMessageDao(Arrays.asList(
                praise(1, "2026-12-01 10:00:00", ME), praise(2, "2026-12-02 10:00:00", ME),
                praise(3, "2026-12-03 10:00:00", 99)));
        CacheManager.Companion.getIns().getDataBase().qaMessageDao().addSystemMsgs(Arrays.asList(
                new MessageSystemHintDTO("2026-12-04 09:00:00", 11, 1, 0, 0)));
        MainVM vm = new MainVM();

        vm.getHomeMsgData(ME);
        MessageHomeBean home = vm.getR_HOME_STATISTICS().getValue();
        // The count is 2, not 3, because the praise for account 99 is not counted.
        assertEquals(2, home.getPraiseCount());
        // the system messages make one row of the center's list, with their unread count
        assertEquals(1, vm.getAdater_home_statistics().getBottomList().size());
        assertEquals(1, (int) vm.getAdater_home_statistics().getBottomList().get(0).getCount());
        // The total of 3 adds the two praises to the system row's count of 1.
        assertEquals(3, home.getTotalCount());

        vm.getMsgByType(MainVM.BOTTOMTYPE_PRAISE, ME);
        assertEquals(2, vm.getR_MSG_LIST_BYTYPE().getValue().size());

        // opening the list marks the account's praises read; another account's stay unread
        vm.clearStatus(MainVM.BOTTOMTYPE_PRAISE, ME);
        // The home counts are read again after clearStatus, which has set the praise count to 0.
        assertEquals(0, vm.getR_HOME_STATISTICS().getValue().getPraiseCount());
        for (MessagePraiseDTO p : MessageRepositoryIns.INSTANCE.getPraiseMsgs(ME)) assertEquals(1, p.getReadType());
        assertEquals(0, MessageRepositoryIns.INSTANCE.getPraiseMsgs(99).get(0).getReadType());
    }
}
