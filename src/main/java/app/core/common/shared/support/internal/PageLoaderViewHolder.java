package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row shown at the end of a list while its next page loads; it binds nothing.
 */
public final class PageLoaderViewHolder extends RecyclerView.ViewHolder {
    public PageLoaderViewHolder(View itemView) {
        super(itemView);
    }
}
