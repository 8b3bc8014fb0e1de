/*
 * Picks the binding class for a layout resource id and a freshly inflated root view, checking that
 * the view's tag names the same layout. The single-view getDataBinder first turns the resource id
 * into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that constant
 * and compares the root's tag with one fixed string per layout before building the binding.
 * getLayoutId runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString reads InnerBrLookup. Both layout tables and the switch list the same
 * twenty-five layouts and must be changed together.
 */
package com.pelrolia.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.databinding.LoyaltyBannerPagerBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyCartPotentialPointsViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyCustomSnackBarBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyEmptyBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyFailureDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyFaqItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeOfferBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeRewardsHistoryBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHomeVoucherBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyHowItWorkItemStepsBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyLoaderBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyMorePointsBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyNoItemAddedCartBottomSheetBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferDetailsItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferItemViewBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyOfferPopupBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyPagerItemBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRedeemSuccessDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHistoryDetailsFragmentBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyRewardsHomeBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyStoreIsNotAvailableDialogBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyVoucherDetailPopupBindingImpl;
import com.pelrolia.sdk.databinding.LoyaltyWelcomeRewardPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the loyalty layouts to their binding classes, matching each inflated root view by its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 25 with no gaps; none may be 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_LOYALTYBANNERPAGER = 1;

  private static final int LAYOUT_LOYALTYCARTPOTENTIALPOINTSVIEW = 2;

  private static final int LAYOUT_LOYALTYCUSTOMSNACKBAR = 3;

  private static final int LAYOUT_LOYALTYEMPTY = 4;

  private static final int LAYOUT_LOYALTYFAILUREDIALOG = 5;

  private static final int LAYOUT_LOYALTYFAQITEM = 6;

  private static final int LAYOUT_LOYALTYHOMEOFFER = 7;

  private static final int LAYOUT_LOYALTYHOMEREWARDSHISTORY = 8;

  private static final int LAYOUT_LOYALTYHOMEVOUCHER = 9;

  private static final int LAYOUT_LOYALTYHOWITWORK = 10;

  private static final int LAYOUT_LOYALTYHOWITWORKITEM = 11;

  private static final int LAYOUT_LOYALTYHOWITWORKITEMSTEPS = 12;

  private static final int LAYOUT_LOYALTYLOADER = 13;

  private static final int LAYOUT_LOYALTYMOREPOINTS = 14;

  private static final int LAYOUT_LOYALTYNOITEMADDEDCARTBOTTOMSHEET = 15;

  private static final int LAYOUT_LOYALTYOFFERDETAILSITEM = 16;

  private static final int LAYOUT_LOYALTYOFFERITEMVIEW = 17;

  private static final int LAYOUT_LOYALTYOFFERPOPUP = 18;

  private static final int LAYOUT_LOYALTYPAGERITEM = 19;

  private static final int LAYOUT_LOYALTYREDEEMSUCCESSDIALOG = 20;

  private static final int LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT = 21;

  private static final int LAYOUT_LOYALTYREWARDSHOME = 22;

  private static final int LAYOUT_LOYALTYSTOREISNOTAVAILABLEDIALOG = 23;

  private static final int LAYOUT_LOYALTYVOUCHERDETAILPOPUP = 24;

  private static final int LAYOUT_LOYALTYWELCOMEREWARDPOPUP = 25;

  /**
   * Sized for the twenty-five entries below; it maps resource ids, whose values come from R, to
   * the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs a layout resource with its constant; a layout left out here is never matched
    // by getDataBinder, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_banner_pager, LAYOUT_LOYALTYBANNERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_cart_potential_points_view, LAYOUT_LOYALTYCARTPOTENTIALPOINTSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_custom_snack_bar, LAYOUT_LOYALTYCUSTOMSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_empty, LAYOUT_LOYALTYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_failure_dialog, LAYOUT_LOYALTYFAILUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_faq_item, LAYOUT_LOYALTYFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_offer, LAYOUT_LOYALTYHOMEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_rewards_history, LAYOUT_LOYALTYHOMEREWARDSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_home_voucher, LAYOUT_LOYALTYHOMEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work, LAYOUT_LOYALTYHOWITWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work_item, LAYOUT_LOYALTYHOWITWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_how_it_work_item_steps, LAYOUT_LOYALTYHOWITWORKITEMSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_loader, LAYOUT_LOYALTYLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_more_points, LAYOUT_LOYALTYMOREPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_no_item_added_cart_bottom_sheet, LAYOUT_LOYALTYNOITEMADDEDCARTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_details_item, LAYOUT_LOYALTYOFFERDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_item_view, LAYOUT_LOYALTYOFFERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_offer_popup, LAYOUT_LOYALTYOFFERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_pager_item, LAYOUT_LOYALTYPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_redeem_success_dialog, LAYOUT_LOYALTYREDEEMSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_history_details_fragment, LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_rewards_home, LAYOUT_LOYALTYREWARDSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_store_is_not_available_dialog, LAYOUT_LOYALTYSTOREISNOTAVAILABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_voucher_detail_popup, LAYOUT_LOYALTYVOUCHERDETAILPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_welcome_reward_popup, LAYOUT_LOYALTYWELCOMEREWARDPOPUP);
  }

  /**
   * Returns a new binding for a known layout, throws when the root view's tag is missing or names
   * another layout, and returns null for any layout not in the lookup table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.loyalty_empty gives 4, while a resource id from outside this table
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of these, so the method skips to returning null.
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a known layout whose root carries no tag fails
      // with RuntimeException no matter which case would match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with a fixed string using equals, so a tag
      // that is not a String simply fails to match, then build the binding or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_LOYALTYBANNERPAGER: {
          // With layoutId R.layout.loyalty_banner_pager the constant is 1, and only a tag equal to
          // layout/loyalty_banner_pager_0 yields a LoyaltyBannerPagerBindingImpl.
          if ("layout/loyalty_banner_pager_0".equals(tag)) {
            // Each binding class receives the component and the same root view that carried the
            // tag; the mapper keeps no reference to what it returns.
            return new LoyaltyBannerPagerBindingImpl(component, view);
          }
          // A tag naming a different layout, such as layout/loyalty_empty_0, reaches this line,
          // and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for loyalty_banner_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYCARTPOTENTIALPOINTSVIEW: {
          if ("layout/loyalty_cart_potential_points_view_0".equals(tag)) {
            return new LoyaltyCartPotentialPointsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_cart_potential_points_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYCUSTOMSNACKBAR: {
          if ("layout/loyalty_custom_snack_bar_0".equals(tag)) {
            return new LoyaltyCustomSnackBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_custom_snack_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYEMPTY: {
          if ("layout/loyalty_empty_0".equals(tag)) {
            return new LoyaltyEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYFAILUREDIALOG: {
          if ("layout/loyalty_failure_dialog_0".equals(tag)) {
            return new LoyaltyFailureDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_failure_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYFAQITEM: {
          if ("layout/loyalty_faq_item_0".equals(tag)) {
            return new LoyaltyFaqItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_faq_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEOFFER: {
          if ("layout/loyalty_home_offer_0".equals(tag)) {
            return new LoyaltyHomeOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEREWARDSHISTORY: {
          if ("layout/loyalty_home_rewards_history_0".equals(tag)) {
            return new LoyaltyHomeRewardsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_rewards_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOMEVOUCHER: {
          if ("layout/loyalty_home_voucher_0".equals(tag)) {
            return new LoyaltyHomeVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_home_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORK: {
          if ("layout/loyalty_how_it_work_0".equals(tag)) {
            return new LoyaltyHowItWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORKITEM: {
          if ("layout/loyalty_how_it_work_item_0".equals(tag)) {
            return new LoyaltyHowItWorkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYHOWITWORKITEMSTEPS: {
          if ("layout/loyalty_how_it_work_item_steps_0".equals(tag)) {
            return new LoyaltyHowItWorkItemStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_how_it_work_item_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYLOADER: {
          if ("layout/loyalty_loader_0".equals(tag)) {
            return new LoyaltyLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYMOREPOINTS: {
          if ("layout/loyalty_more_points_0".equals(tag)) {
            return new LoyaltyMorePointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_more_points is invalid. Received: " + tag);
        }
        // Tags must match character for character, so a root for this bottom sheet whose tag
        // differs in any way, even in the trailing suffix, falls through to the exception.
        case  LAYOUT_LOYALTYNOITEMADDEDCARTBOTTOMSHEET: {
          if ("layout/loyalty_no_item_added_cart_bottom_sheet_0".equals(tag)) {
            return new LoyaltyNoItemAddedCartBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_no_item_added_cart_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERDETAILSITEM: {
          if ("layout/loyalty_offer_details_item_0".equals(tag)) {
            return new LoyaltyOfferDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERITEMVIEW: {
          if ("layout/loyalty_offer_item_view_0".equals(tag)) {
            return new LoyaltyOfferItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYOFFERPOPUP: {
          if ("layout/loyalty_offer_popup_0".equals(tag)) {
            return new LoyaltyOfferPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_offer_popup is invalid. Received: " + tag);
        }
        // Tags are compared in full, so layout/loyalty_pager_item_0 and
        // layout/loyalty_banner_pager_0 cannot be confused even though both name pager layouts.
        case  LAYOUT_LOYALTYPAGERITEM: {
          if ("layout/loyalty_pager_item_0".equals(tag)) {
            return new LoyaltyPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREDEEMSUCCESSDIALOG: {
          if ("layout/loyalty_redeem_success_dialog_0".equals(tag)) {
            return new LoyaltyRedeemSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_redeem_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYREWARDSHISTORYDETAILSFRAGMENT: {
          if ("layout/loyalty_rewards_history_details_fragment_0".equals(tag)) {
            return new LoyaltyRewardsHistoryDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_history_details_fragment is invalid. Received: " + tag);
        }
        // Shows how an id moves through two tables: R.layout.loyalty_rewards_home becomes 22 here,
        // and getLayoutId maps its tag back to the same resource id.
        case  LAYOUT_LOYALTYREWARDSHOME: {
          if ("layout/loyalty_rewards_home_0".equals(tag)) {
            return new LoyaltyRewardsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_rewards_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYSTOREISNOTAVAILABLEDIALOG: {
          if ("layout/loyalty_store_is_not_available_dialog_0".equals(tag)) {
            return new LoyaltyStoreIsNotAvailableDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_store_is_not_available_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYVOUCHERDETAILPOPUP: {
          if ("layout/loyalty_voucher_detail_popup_0".equals(tag)) {
            return new LoyaltyVoucherDetailPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_voucher_detail_popup is invalid. Received: " + tag);
        }
        // The last constant, 25; a new layout would need a constant, a lookup entry, a case here
        // and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_LOYALTYWELCOMEREWARDPOPUP: {
          if ("layout/loyalty_welcome_reward_popup_0".equals(tag)) {
            return new LoyaltyWelcomeRewardPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_welcome_reward_popup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every case either returns or throws and each of
    // the constants 1 to 25 has a case.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views; the checks below touch only the first
   * of them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here first keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only for a layout found in the lookup table; other
      // layouts skip the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to a layout resource id, for example layout/loyalty_faq_item_0 to
   * R.layout.loyalty_faq_item, and answers 0 for a null tag or a tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same answer an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact and case-sensitive, so layout/Loyalty_empty_0, or a tag without the _0
    // ending, yields null and then 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test stops an unknown tag from causing a NullPointerException when the Integer is
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name by numeric id in InnerBrLookup; id 0 gives _all, and any other id gives null
   * because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on: just the base adapters mapper from the data
   * binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Constructs a fresh mapper on every call rather than reusing one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString; as a nested class it is initialized on
   * first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry, so the table knows no name beyond _all.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId, also built on first access; its 25 entries mirror
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings that getDataBinder compares.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key is the exact tag string getDataBinder expects for that layout, so a key edited
      // here without editing its case makes getLayoutId and getDataBinder disagree.
      sKeys.put("layout/loyalty_banner_pager_0", R.layout.loyalty_banner_pager);
      sKeys.put("layout/loyalty_cart_potential_points_view_0", R.layout.loyalty_cart_potential_points_view);
      sKeys.put("layout/loyalty_custom_snack_bar_0", R.layout.loyalty_custom_snack_bar);
      sKeys.put("layout/loyalty_empty_0", R.layout.loyalty_empty);
      sKeys.put("layout/loyalty_failure_dialog_0", R.layout.loyalty_failure_dialog);
      sKeys.put("layout/loyalty_faq_item_0", R.layout.loyalty_faq_item);
      sKeys.put("layout/loyalty_home_offer_0", R.layout.loyalty_home_offer);
      sKeys.put("layout/loyalty_home_rewards_history_0", R.layout.loyalty_home_rewards_history);
      sKeys.put("layout/loyalty_home_voucher_0", R.layout.loyalty_home_voucher);
      sKeys.put("layout/loyalty_how_it_work_0", R.layout.loyalty_how_it_work);
      sKeys.put("layout/loyalty_how_it_work_item_0", R.layout.loyalty_how_it_work_item);
      sKeys.put("layout/loyalty_how_it_work_item_steps_0", R.layout.loyalty_how_it_work_item_steps);
      sKeys.put("layout/loyalty_loader_0", R.layout.loyalty_loader);
      sKeys.put("layout/loyalty_more_points_0", R.layout.loyalty_more_points);
      sKeys.put("layout/loyalty_no_item_added_cart_bottom_sheet_0", R.layout.loyalty_no_item_added_cart_bottom_sheet);
      sKeys.put("layout/loyalty_offer_details_item_0", R.layout.loyalty_offer_details_item);
      sKeys.put("layout/loyalty_offer_item_view_0", R.layout.loyalty_offer_item_view);
      sKeys.put("layout/loyalty_offer_popup_0", R.layout.loyalty_offer_popup);
      sKeys.put("layout/loyalty_pager_item_0", R.layout.loyalty_pager_item);
      sKeys.put("layout/loyalty_redeem_success_dialog_0", R.layout.loyalty_redeem_success_dialog);
      sKeys.put("layout/loyalty_rewards_history_details_fragment_0", R.layout.loyalty_rewards_history_details_fragment);
      sKeys.put("layout/loyalty_rewards_home_0", R.layout.loyalty_rewards_home);
      sKeys.put("layout/loyalty_store_is_not_available_dialog_0", R.layout.loyalty_store_is_not_available_dialog);
      sKeys.put("layout/loyalty_voucher_detail_popup_0", R.layout.loyalty_voucher_detail_popup);
      sKeys.put("layout/loyalty_welcome_reward_popup_0", R.layout.loyalty_welcome_reward_popup);
    }
  }
}
