/*
 * Shared helpers for the screen tests. course writes a course object into the backend's "courses"
 * table, taking its id from the backend's shared counter. layOut forces a RecyclerView to a fixed
 * size, so its rows exist as child views. containing and row then find the row showing a given
 * text. row lays the list out again on every call, which lets tests poll it with await while the
 * list is still being filled.
 */
package com.priderex.intelligence_education.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import backend.BackendServer;

/** For the open-course tests: a course on the server as a creator made it, and the rows a list shows. */
final class OpenCourses {
    private OpenCourses() {
    }

    /** A course of the user's (type 1 open course, 2 micro share), in reservation (status 1). */
    static JsonObject course(BackendServer.User owner, int type, String title) throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        // The counter is shared by all seeded objects, so ids never collide within a backend; the
        // same id is stored both as the string "id" and as the number "courseId".
        int id = b.ids.incrementAndGet();
        JsonObject course = new JsonObject();
        course.addProperty("id", String.valueOf(id));
        course.addProperty("courseId", id);
        course.addProperty("type", type);
        course.addProperty("name", title);
        course.addProperty("title", title);
        course.addProperty("introduce", "");
        course.addProperty("coverUrl", "");
        course.addProperty("videoCoverUrl", "");
        course.addProperty("startTime", "2026-12-20 19:00:00");
        course.addProperty("startTimeStr", "2026-12-20 19:00:00");
        course.addProperty("status", 1);
        course.addProperty("rowType", 1);
        course.addProperty("userId", String.valueOf(owner.userId));
        course.addProperty("nickName", owner.nickName);
        b.table("courses").add(course);
        return course;
    }

    /** The list laid out, so that its rows are views. */
    static void layOut(RecyclerView list) {
        // An exact 480 × 4000 pixel spec makes the RecyclerView bind as many rows as fit. Rows
        // that would lie beyond 4000 pixels are not children, so row cannot find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** A text view (at or under the view) whose text holds the text, or null. */
    static TextView containing(View view, String text) {
        // A depth-first, pre-order search that matches on contains, not equals: "原因：封面不清晰" is
        // found by its substring, and the first match in tree order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Laying out again picks up rows the adapter added since the last call; without it, a list
        // filled after the first layout would still look empty.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are rows, so the row itself is returned, not the text view that
            // matched.
            if (containing(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
