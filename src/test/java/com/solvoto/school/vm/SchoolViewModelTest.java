/*
 * Calls the school view models directly, with no screen, against ModulesTestBackend. It loads the
 * regions, searches one region's colleges, fetches one college's detail and invites that college
 * twice, each time awaiting the LiveData the call fills.
 */
package com.solvoto.school.vm;

import static org.junit.Assert.assertEquals;

import backend.ModulesTestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Schools: the regions, a region's schools, a school's detail and inviting it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolViewModelTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test and signs in with a suffix from 1000 to 9998: 1000 + 8999·r stays
        // under 9999, and the cast truncates.
        ModulesTestBackend.signIn("13900000" + (int) (1000 + Math.random() * 8999));
    }

    @Test
    public void regionsSchoolsDetailAndInvite() throws Exception {
        SchoolViewModel home = new SchoolViewModel();
        home.getSchoolRegion();
        ModulesTestBackend.await(() -> home.getR().getValue() != null);
        assertEquals(2, home.getR().getValue().getData().getRecords().size());
        assertEquals("北京", home.getR().getValue().getData().getRecords().get(0));

        // searchCollege reads the region set here, so the setter must come first; 北京 yields two
        // schools.
        home.setNameOrRegion("北京");
        home.searchCollege(true);
        ModulesTestBackend.await(() -> home.getRSchools().getValue() != null);
        assertEquals(2, home.getRSchools().getValue().getData().getRecords().size());

        SchoolDetailViewModel detail = new SchoolDetailViewModel();
        detail.setCollegeId("c2001");
        detail.getSchoolDetails();
        ModulesTestBackend.await(() -> detail.getR().getValue() != null);
        assertEquals("复旦大学", detail.getR().getValue().getData().getName());

        detail.inviteSchool();
        ModulesTestBackend.await(() -> detail.getRInvite().getValue() != null);
        assertEquals(200, detail.getRInvite().getValue().getCode());
        // Clearing the value lets the await catch the second answer rather than the first. The
        // repeat invite is refused with 您已邀请过该学校.
        detail.getRInvite().setValue(null);
        detail.inviteSchool();
        ModulesTestBackend.await(() -> detail.getRInvite().getValue() != null);
        assertEquals("您已邀请过该学校", detail.getRInvite().getValue().getMsg());
    }
}
