/*
 * Lists the sub-categories of one parent and stars the one already chosen. The chosen id is final
 * and set in the constructor, so moving the star to another item means building a new adapter. A
 * tap hands the row's current position and its label to the listener, which decides what the
 * choice does.
 */
package com.priderex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priderex.common.bean.ProductionClassBean;
import com.priderex.common.databinding.ProductionSubclassItemLayoutBinding;

import java.util.List;

/**
 * The sub-categories of one parent category (ProductionClassifyFragment): each one's sortName, with the star
 * on the one already chosen (its id equals classify); a tap goes to the listener with its position.
 */
public class ProductionSubClassifyItemAdapter extends RecyclerView.Adapter<ProductionSubClassifyItemAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ProductionClassBean.SimpleProductionSubClassLabel> mLabels;
    private final int mClassify;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int position, ProductionClassBean.SimpleProductionSubClassLabel productionSubClassLabel);
    }

    public ProductionSubClassifyItemAdapter(Context context, List<ProductionClassBean.SimpleProductionSubClassLabel> labels, int classify) {
        mContext = context;
        mLabels = labels;
        mClassify = classify;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the rows take that
        // context's theme.
        return new ViewHolder(ProductionSubclassItemLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductionClassBean.SimpleProductionSubClassLabel label = mLabels.get(position);
        holder.binding.txtProductionSubclassName.setText(label.sortName);
        // The star is matched by id against classify. For example, with classify 12 only the label
        // whose id is 12 shows it. Every other row sets it to GONE, so a recycled row never keeps
        // an old star.
        holder.binding.imgSortStar.setVisibility(label.id == mClassify ? View.VISIBLE : View.GONE);
        // The listener is looked up at tap time, and the position comes from getAdapterPosition
        // rather than the bound position, so it stays right after items move. It can be
        // NO_POSITION (-1) while the layout is changing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(holder.getAdapterPosition(), label);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null label list shows no rows.
        return mLabels == null ? 0 : mLabels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ProductionSubclassItemLayoutBinding binding;

        ViewHolder(ProductionSubclassItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
