/*
 * Holds the row view holder for search results, which binds its one image view through ButterKnife
 * when it is built.
 */
package com.sydevan.me.ui.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.me.R;

/**
 * Search rows that show one product image.
 */
public final class SearchItemAdapter {

    public static class SearchItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        AppCompatImageView imageView;

        public SearchItemViewHolder(View view) {
            super(view);
            // Binding in the constructor lets imageView be used as soon as the holder exists.
            ButterKnife.bind(this, view);
        }
    }
}
