/*
 * RecyclerView adapter for a banner strip that shows its first item with a lead layout and every
 * later item with a repeating layout. getItemViewType decides the layout from the position alone,
 * and onCreateViewHolder maps that type to a holder. onBindViewHolder then picks the bind call by
 * the holder's class. Items are read from the shared items list and cast to Medium when bound.
 */
package app.core.common.shared.support.internal;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.viewholders.ContactLessItemViewHolder;
import com.sydevan.me.ui.home.viewholders.ContactLessViewHolder;
import com.sydevan.me.ui.home.viewholders.InitialBannerViewHolder;
import com.kfc.me.R;

import java.util.ArrayList;

public final class BannerAdapter extends RecyclerView.Adapter implements ContactLessItemViewHolder.ClickListener {
   public HomeWidgets homeWidgets;
   /**
    * Holds Medium objects, which onBindViewHolder casts on each bind. Callers fill this list
    * directly and must notify the adapter afterwards.
    */
   public final ArrayList items;
   public final ContactLessViewHolder.Listener listener;

   /** For screens whose banners take no clicks. */
   public BannerAdapter() {
      this(null);
   }

   public BannerAdapter(ContactLessViewHolder.Listener listener) {
      this.listener = listener;
      this.items = new ArrayList();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      byte viewType;
      // Only position 0 gets type 1, even when the list has a single item.
      if (position == 0) {
         viewType = 1;
      } else {
         viewType = 2;
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Only repeating holders also receive the list size.
      if (holder instanceof InitialBannerViewHolder) {
         ((InitialBannerViewHolder) holder).bind((Medium) this.items.get(position));
      } else if (holder instanceof ContactLessItemViewHolder) {
         ((ContactLessItemViewHolder) holder).bind((Medium) this.items.get(position), this.items.size());
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 1 inflates the lead banner layout. Type 2 inflates the repeating item and passes this
      // adapter as its click listener. Any other type yields null, but getItemViewType only
      // returns 1 or 2.
      if (viewType != 1) {
         if (viewType != 2) {
            return null;
         } else {
            return new ContactLessItemViewHolder(CommonUtils.inflateView(parent, R.layout.banner_items, parent, false), this);
         }
      } else {
         return new InitialBannerViewHolder(CommonUtils.inflateView(parent, R.layout.initial_banner, parent, false));
      }
   }
}
