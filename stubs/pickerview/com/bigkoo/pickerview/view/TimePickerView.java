// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): wheels for the year,
// month, day, hour, minute and second the type asks for, within the range date; confirm hands the
// chosen time to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.titleText, builder.isDialog, builder.outSideCancelable,
                builder.cancelListeners);
        this.timeSelectListener = builder.timeSelectListener;
        this.timeSelectChangeListener = builder.timeSelectChangeListener;
        this.type = builder.type;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setLabel(LABELS[i]);
                wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        onWheelChanged(field);
                    }
                });
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private int low(int field) {
        switch (field) {
            case 0:
                return startDate != null ? startDate.get(Calendar.YEAR) : 1900;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int high(int field) {
        switch (field) {
            case 0:
                return endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case 2:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void fillWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<Integer> values = new ArrayList<>();
            for (int v = low(i); v <= high(i); v++) {
                values.add(i == 1 ? v + 1 : v);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i].setCurrentItem(current.get(FIELDS[i]) - low(i));
        }
    }

    private void clamp() {
        if (startDate != null && current.before(startDate)) {
            current.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && current.after(endDate)) {
            current.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void onWheelChanged(int changed) {
        current.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                current.set(FIELDS[i], low(i) + wheels[i].getCurrentItem());
            }
        }
        if (wheels[2] != null) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(1 + wheels[2].getCurrentItem(),
                    current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        fillWheels();
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis((date != null ? date : Calendar.getInstance()).getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (!type[i] && i >= 3) {
                current.set(FIELDS[i], 0);
            }
        }
        clamp();
        fillWheels();
    }

    /** The time the wheels show now. */
    public Date getTime() {
        return current.getTime();
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(current.getTime(), (View) btnSubmit);
        }
    }
}
