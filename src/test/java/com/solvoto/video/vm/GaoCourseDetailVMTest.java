/*
 * Signs in a fresh test account through ModulesTestBackend, then loads a course's detail and its
 * comment list through their view models, checking the course title and the first comment's text.
 */
package com.solvoto.video.vm;

import static org.junit.Assert.assertEquals;

import backend.ModulesTestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course: its detail and its comments. */
@RunWith(RobolectricTestRunner.class)
public class GaoCourseDetailVMTest {

    @Before
    public void signIn() throws Exception {
        // Math.random() times 8999 plus 1000, cut to an int, gives a four-digit ending from 1000
        // to 9998 (0.5 gives 5499), so each run signs in under a different number.
        ModulesTestBackend.signIn("13700000" + (int) (1000 + Math.random() * 8999));
    }

    @Test
    public void detailAndComments() throws Exception {
        GaoCourseDetailVM detail = new GaoCourseDetailVM();
        detail.getGaoCourseDetails();
        // The load is asynchronous, so the assertion waits until the LiveData holds a result.
        ModulesTestBackend.await(() -> detail.getR().getValue() != null);
        assertEquals("高考数学冲刺课", detail.getR().getValue().getData().getTitle());

        GaoCommentListFragmentVM comments = new GaoCommentListFragmentVM();
        comments.setVideoId("31");
        comments.refresData();
        ModulesTestBackend.await(() -> comments.getR().getValue() != null);
        assertEquals("讲得很清楚", comments.getR().getValue().getData().getRecords().get(0).getContent());
    }
}
