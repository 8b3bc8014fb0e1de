/*
 * Base ViewHolder for home widgets, with empty bind, detach and recycle hooks. Subclasses override
 * these hooks; on this class they do nothing.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.HomeWidgets;

import java.util.List;

public class HomeWidgetViewHolder extends RecyclerView.ViewHolder {
   public HomeWidgetViewHolder(View view) {
      super(view);
   }

   public void bind(HomeWidgets widgets, List<Object> payloads) {
   }

   public void onDetached() {
   }

   public void onRecycled() {
   }
}
