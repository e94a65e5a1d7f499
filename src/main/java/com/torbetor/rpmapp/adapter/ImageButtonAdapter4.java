/*
 * Shows a list of MainDataPageClass entries as rows with a title and an image, and forwards a tap
 * on a row to a listener. Lists given to setPlaylist go to an AsyncListDiffer, which works out the
 * changes from the current list on a background thread and then tells this adapter which rows to
 * insert, remove, move or rebind. The row count and each bound row are both read from the differ's
 * current list, so they stay in step. Images come through the Glide RequestManager supplied by the
 * caller.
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
import com.torbetor.rpmapp.firebase.data.MainDataPageClass;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Objects;

public class ImageButtonAdapter4 extends RecyclerView.Adapter<ImageButtonAdapter4.ViewPagerViewHolder> {
    private final RequestManager glide;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemClickListener2;
    /**
     * Owns the displayed list; rows are never read from anywhere else.
     */
    private final AsyncListDiffer<MainDataPageClass> differ;


    public List<MainDataPageClass> getPlaylist() {
        return differ.getCurrentList();
    }

    /**
     * The diff runs in the background, so the list seen by getPlaylist changes only once it
     * finishes. Resubmitting the same list object does nothing, so an edited list needs a new
     * instance; a null list empties the adapter.
     */
    public void setPlaylist(List<MainDataPageClass> playlist) {
        differ.submitList(playlist);
    }

    public ImageButtonAdapter4(RequestManager glide) {
        this.glide = glide;
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MainDataPageClass>() {
            @Override
            public boolean areItemsTheSame(@NonNull MainDataPageClass oldItem, @NonNull MainDataPageClass newItem) {
                // Rows are matched across lists only when equals reports the two entries equal.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MainDataPageClass oldItem, @NonNull MainDataPageClass newItem) {
                // The title and the image are checked, so a change to either rebinds a kept row.
                return Objects.equals(oldItem.getTitle(), newItem.getTitle())
                        && Objects.equals(oldItem.getImage(), newItem.getImage());
            }
        });
    }


    //listener
    public interface OnItemClickListener {
        void onItemClick(MainDataPageClass item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemClickListener2(OnItemClickListener listener) {
        this.onItemClickListener2 = listener;
    }


    public static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        MaterialTextView tvName;


        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder and reused on every rebind; the layout has to
            // contain both ids.
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewPagerViewHolder holder, int position) {
        MainDataPageClass item = getPlaylist().get(position);

        // The click handler checks the listener field when tapped, so one set later still receives
        // taps, and it passes the entry bound at this point.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(item);
            }
        });


        holder.tvName.setText(item.getTitle());

        // A new Glide load into this ImageView supersedes the one from the row's earlier binding,
        // so a reused row shows this entry's image.
        glide.load(item.getImage()).into(holder.ivImage);

    }

    @Override
    public int getItemCount() {
        return getPlaylist().size();
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is not attached here, because RecyclerView adds it; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.rv_imagebutton3, parent, false);

        return new ViewPagerViewHolder(view);

    }
}
