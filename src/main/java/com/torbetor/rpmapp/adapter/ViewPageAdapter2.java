/*
 * Shows ImageSlider entries as full-row pictures and hands a tapped entry to a listener.
 * setPlaylist passes each list to an AsyncListDiffer, which diffs it against the current list in
 * the background and then notifies this adapter of inserted, removed, moved and changed rows. The
 * item count and each binding read the differ's current list, so both refer to the same entries.
 * Pictures are loaded from each entry's pic URL with the Glide RequestManager given to the
 * constructor.
 */
package com.torbetor.rpmapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetor.rpmapp.R;
import com.torbetor.rpmapp.firebase.data.ImageSlider;
import com.bumptech.glide.RequestManager;

import java.util.List;
import java.util.Objects;

public class ViewPageAdapter2 extends RecyclerView.Adapter<ViewPageAdapter2.ViewPagerViewHolder>{
    private final RequestManager glide;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemClickListener2;
    /**
     * Source of every row; the adapter keeps no other copy of the list.
     */
    private final AsyncListDiffer<ImageSlider> differ;


    public List<ImageSlider> getPlaylist() {
        return differ.getCurrentList();
    }

    /**
     * The new list becomes current only after the background diff, so reading the list right after
     * this call may give the old one. The same list object sent twice is ignored, and null clears
     * all slides.
     */
    public void setPlaylist(List<ImageSlider> playlist) {
        differ.submitList(playlist);
    }

    public ViewPageAdapter2(RequestManager glide) {
        this.glide = glide;
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<ImageSlider>() {
            @Override
            public boolean areItemsTheSame(@NonNull ImageSlider oldItem, @NonNull ImageSlider newItem) {
                // Slides are paired between the old and new list only when equals holds for them.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ImageSlider oldItem, @NonNull ImageSlider newItem) {
                // The row shows just the picture, so the pic URL is compared: a kept slide whose
                // pic URL changes is rebound.
                return Objects.equals(oldItem.getPicUrl(), newItem.getPicUrl());
            }
        });
    }

    //listener
    public interface OnItemClickListener {
        void onItemClick(ImageSlider item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    public void setOnItemClickListener2(OnItemClickListener listener) {
        this.onItemClickListener2 = listener;
    }


    public static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMainad;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per holder so rebinding a reused row needs no lookup; the layout must
            // contain this id.
            ivMainad = itemView.findViewById(R.id.iv_mainad);
        }
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached here, since RecyclerView adds the row; the parent supplies the layout
        // params.
        View view = inflater.inflate(R.layout.vp_mainad, parent, false);

        return new ViewPagerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewPagerViewHolder holder, int position) {
        ImageSlider item = getPlaylist().get(position);

        // The listener is read when tapped, so one registered after binding still works, and it
        // receives the slide captured at this binding.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);

            }
        });


        // The new Glide load into this ImageView replaces any earlier one, so a recycled row shows
        // this slide's picture.
        glide.load(item.getPicUrl()).into(holder.ivMainad);

    }

    @Override
    public int getItemCount() {
        return getPlaylist().size();
    }
}
