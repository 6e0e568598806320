/*
 * Binds each parent category to one row of the title list: BaseQuickAdapter inflates
 * production_class_title_item_layout for every bean and calls convert with it. A row's look
 * depends only on isSelect, so moving the highlight means flipping the flags in the list and
 * refreshing the adapter.
 */
package com.priderex.common.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priderex.common.R;
import com.priderex.common.bean.ProductionClassBean;

import java.util.List;

/**
 * The parent categories of the production-category screen: each one's sortName; the selected one
 * (isSelect) stands out on white.
 */
public class ProductionClassTitleAdapter extends BaseQuickAdapter<ProductionClassBean, BaseViewHolder> {

    public ProductionClassTitleAdapter(List<ProductionClassBean> data) {
        super(R.layout.production_class_title_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionClassBean item) {
        TextView name = helper.itemView.findViewById(R.id.txt_production_class_name);
        name.setText(item.sortName);
        name.setSelected(item.isSelect);
        // The white or grey background and the dark or light text are both chosen from the same
        // isSelect flag, so they always change together.
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(item.isSelect ? R.color.common_color_white : R.color.common_color_f7f7f7));
        name.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.common_color_333333 : R.color.common_color_999999));
    }
}
