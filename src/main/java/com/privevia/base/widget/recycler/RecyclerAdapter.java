/*
 * Each item's data travels from the list into its ViewHolder through bind, which stores it for the
 * click listener and hands it to onBind. replace, setDataList and add change the list and redraw
 * everything.
 */
package com.privevia.base.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import butterknife.ButterKnife;

/**
 * getItemViewType(position, data) returns the item's layout id; the layout is inflated and handed
 * to onCreateViewHolder(root, viewType). Holders are bound with ButterKnife, item clicks go to the
 * listener.
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {

    private final List<Data> mDataList = new ArrayList<>();
    private AdapterListener<Data> mListener;

    @Override
    public int getItemViewType(int position) {
        // Subclasses return a layout resource id, which onCreateViewHolder then inflates.
        return getItemViewType(position, mDataList.get(position));
    }

    protected abstract int getItemViewType(int position, Data data);

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder<Data> holder = onCreateViewHolder(root, viewType);
        // ButterKnife fills the holder's annotated fields from root before any bind.
        ButterKnife.bind(holder, root);
        root.setOnClickListener(v -> {
            // NO_POSITION skips clicks on a holder whose item was just removed or not yet laid
            // out; the data passed is the item last bound.
            if (mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(holder, holder.mData);
            }
        });
        return holder;
    }

    protected abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void replace(Collection<Data> dataList) {
        mDataList.clear();
        add(dataList);
    }

    public void setDataList(List<Data> dataList) {
        replace(dataList);
    }

    public void add(Collection<Data> dataList) {
        // A null collection adds nothing but still triggers a full redraw.
        if (dataList != null) mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener<Data> listener) {
        mListener = listener;
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder<Data> holder, Data data);
    }

    /**
     * Does nothing on click; subclasses override onItemClick.
     */
    public static class AdapterListenerImpl<Data> implements AdapterListener<Data> {
        @Override
        public void onItemClick(ViewHolder<Data> holder, Data data) {
        }
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        protected View mView;
        protected Data mData;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        void bind(Data data) {
            // The data is stored before onBind, so the click handler reports the item now shown.
            mData = data;
            onBind(data);
        }

        protected abstract void onBind(Data data);
    }
}
