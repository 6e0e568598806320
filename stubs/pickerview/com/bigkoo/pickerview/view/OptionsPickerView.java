// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked
// wheels (the second shows the list of the first's choice, the third of the second's); confirm hands
// the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final boolean[] cyclic;
    private final int[] selectOptions;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.titleText, builder.isDialog, builder.outSideCancelable,
                builder.cancelListeners);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.cyclic = builder.cyclic;
        this.selectOptions = builder.selectOptions;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkSecond(0, 0);
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkThird(0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setCyclic(cyclic[0]);
        wheel2.setCyclic(cyclic[1]);
        wheel3.setCyclic(cyclic[2]);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(selectOptions[0]);
        wheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        linkSecond(selectOptions[1], selectOptions[2]);
    }

    private void linkSecond(int second, int third) {
        if (options2Items == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(first < options2Items.size() ? options2Items.get(first) : null));
        wheel2.setCurrentItem(second);
        linkThird(third);
    }

    private void linkThird(int third) {
        if (options3Items == null) {
            return;
        }
        int first = wheel1.getCurrentItem();
        int second = wheel2.getCurrentItem();
        List<List<T>> thirds = first < options3Items.size() ? options3Items.get(first) : null;
        wheel3.setAdapter(new ArrayWheelAdapter<>(thirds != null && second < thirds.size() ? thirds.get(second) : null));
        wheel3.setCurrentItem(third);
    }

    /** Selects the option at these indexes on the wheels. */
    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        linkSecond(option2, option3);
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), btnSubmit);
        }
    }
}
