/*
 * Shows a list of MainButtonData entries as rows with a name and an image, and reports a tap on a
 * row to a listener. setPlaylist hands each new list to an AsyncListDiffer, which compares it with
 * the current list off the main thread and then sends insert, remove, move and change calls to
 * this adapter. getItemCount and onBindViewHolder both read the differ's current list, so the row
 * count and the bound rows come from the same list. Images are loaded through the Glide
 * RequestManager passed to the constructor.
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
import com.torbetor.rpmapp.firebase.data.MainButtonData;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;
import java.util.Objects;

public class ImageButtonAdapter3 extends RecyclerView.Adapter<ImageButtonAdapter3.ViewPagerViewHolder> {
    private final RequestManager glide;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemClickListener2;
    /**
     * Holds the list on screen; its current list is the only source of rows for this adapter.
     */
    private final AsyncListDiffer<MainButtonData> differ;


    public List<MainButtonData> getPlaylist() {
        return differ.getCurrentList();
    }

    /**
     * The new list takes effect asynchronously, so getPlaylist may still return the old list right
     * after this call. Passing the same list object again is ignored, so a changed list must be a
     * new instance; null clears every row.
     */
    public void setPlaylist(List<MainButtonData> playlist) {
        differ.submitList(playlist);
    }

    public ImageButtonAdapter3(RequestManager glide) {
        this.glide = glide;
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MainButtonData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MainButtonData oldItem, @NonNull MainButtonData newItem) {
                // Two entries count as the same row only when equals holds for them.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MainButtonData oldItem, @NonNull MainButtonData newItem) {
                // The row shows the text and the image, so a kept item is rebound when either changes.
                return Objects.equals(oldItem.getText(), newItem.getText())
                        && Objects.equals(oldItem.getImage(), newItem.getImage());
            }
        });
    }


    //listener
    public interface OnItemClickListener {
        void onItemClick(MainButtonData item);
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
            // Views are looked up once per holder, so binding a recycled row needs no search; the
            // inflated layout must contain both ids.
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewPagerViewHolder holder, int position) {
        MainButtonData item = getPlaylist().get(position);

        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap, and the item passed is the one bound here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(item);
            }
        });


        holder.tvName.setText(item.getText());

        // Glide replaces any earlier load into this ImageView, so a recycled row doesn't end up
        // showing the previous entry's image.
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
        // attachToRoot is false because RecyclerView adds the row itself; the parent is given only
        // so the layout's params are applied.
        View view = inflater.inflate(R.layout.rv_imagebutton2, parent, false);

        return new ViewPagerViewHolder(view);

    }
}
