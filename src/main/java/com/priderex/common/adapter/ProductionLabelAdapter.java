/*
 * Shows a list of label groups, one row per group, holding its name and a chip for each child
 * label. The adapter keeps the caller's list itself, not a copy, so changes to that list appear
 * after a notify call. The listener is read when a chip is tapped, not when the row is bound, so
 * setListener takes effect whether it is called before or after binding.
 */
package com.priderex.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priderex.common.bean.ProductionLabelBean;
import com.priderex.common.databinding.CommonLabelLayoutBinding;
import com.priderex.common.ui.LabelView;

import java.util.List;

/**
 * The hot labels of SelectLabelDialog: one row per label group (its groupName, then a chip for each of its
 * children); a tap on a chip goes to the listener.
 */
public class ProductionLabelAdapter extends RecyclerView.Adapter<ProductionLabelAdapter.ViewHolder> {
    private final List<ProductionLabelBean> mGroups;
    private OnLabelItemClickListener mListener;

    public interface OnLabelItemClickListener {
        void onClick(ProductionLabelBean.SimpleProductionLabel productionLabelBean);
    }

    public ProductionLabelAdapter(List<ProductionLabelBean> groups) {
        mGroups = groups;
    }

    public void setListener(OnLabelItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CommonLabelLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductionLabelBean group = mGroups.get(position);
        holder.binding.labelClassName.setText(group.groupName);
        // Rows are recycled, so the chips of whatever group this holder showed last are removed
        // before the new ones are added; without this, chips would pile up across groups.
        holder.binding.label.removeAllViews();
        // A group with null children shows only its name and no chips.
        if (group.children == null) {
            return;
        }
        for (ProductionLabelBean.SimpleProductionLabel label : group.children) {
            holder.binding.label.addView(new LabelView(holder.itemView.getContext(), label, (view, info) -> {
                if (mListener != null) {
                    mListener.onClick(info);
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        // A null group list counts as empty, so the list shows nothing instead of failing.
        return mGroups == null ? 0 : mGroups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CommonLabelLayoutBinding binding;

        ViewHolder(CommonLabelLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
