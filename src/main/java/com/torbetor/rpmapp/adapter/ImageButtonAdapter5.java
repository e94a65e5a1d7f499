/*
 * Lays out MainButtonData entries as rows of text and an image and passes a tapped row's entry to
 * a listener. Each list given to setPlaylist is diffed against the current one by an
 * AsyncListDiffer on a background thread, which then calls this adapter's insert, remove, move and
 * change notifications. Counting and binding both read the differ's current list, so they agree on
 * every row. A Glide RequestManager given at construction loads the images.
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

public class ImageButtonAdapter5 extends RecyclerView.Adapter<ImageButtonAdapter5.ViewPagerViewHolder> {
    private final RequestManager glide;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemClickListener2;
    /**
     * Keeps the list being shown; the adapter reads rows only from it.
     */
    private final AsyncListDiffer<MainButtonData> differ;


    public List<MainButtonData> getPlaylist() {
        return differ.getCurrentList();
    }

    /**
     * Applied once the background diff ends, so getPlaylist may briefly return the previous list.
     * The same list object submitted again is skipped, so changes need a new list; null removes
     * all rows.
     */
    public void setPlaylist(List<MainButtonData> playlist) {
        differ.submitList(playlist);
    }

    public ImageButtonAdapter5(RequestManager glide) {
        this.glide = glide;
        this.differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<MainButtonData>() {
            @Override
            public boolean areItemsTheSame(@NonNull MainButtonData oldItem, @NonNull MainButtonData newItem) {
                // An old and a new entry are paired as one row only when equals holds between
                // them.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull MainButtonData oldItem, @NonNull MainButtonData newItem) {
                // Contents are judged by text and image, so a row whose image changes is redrawn.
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
            // Looked up once when the holder is made, so rebinding skips the search; the layout
            // must hold both ids.
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewPagerViewHolder holder, int position) {
        MainButtonData item = getPlaylist().get(position);

        // The listener is checked when the tap happens rather than at bind time, and the entry
        // passed is the one captured here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {

                onItemClickListener.onItemClick(item);
            }
        });


        holder.tvName.setText(item.getText());

        // Loading into the same ImageView replaces the row's earlier Glide request, so a recycled
        // row won't keep the old entry's image.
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
        // RecyclerView attaches the row itself, hence false; the parent gives the layout its
        // params.
        View view = inflater.inflate(R.layout.rv_imagebutton3, parent, false);

        return new ViewPagerViewHolder(view);

    }
}
