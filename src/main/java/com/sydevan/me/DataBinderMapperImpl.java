/*
 * Maps this module's data-binding layouts to their generated binding classes. A static table turns
 * each R.layout id into a small positive index. getDataBinder switches on that index and checks
 * the root view's tag before it constructs the binding. getLayoutId goes the other way, from a tag
 * string back to a layout id. For a layout to bind, the index constants, layoutIdToIndex, the tag
 * strings in the switch and InnerLayoutIdLookup must all agree, while layouts from other modules
 * are left to the mappers that collectDependencies returns.
 */
package com.sydevan.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.support.CouponDetailBottomsheetBinding;
import app.core.common.shared.support.internal.FeedbackBinding;
import app.support.FragmentRiderTrackingFeedbackBinding;
import app.support.FragmentRiderTrackingOrderStatusBinding;
import app.support.FragmentRiderTrackingWebViewBinding;
import app.support.LayoutKfcThreeLinesBinding;
import app.support.LoyaltyCartInfoPopupWindowBinding;
import app.support.LoyaltyTermsItemBinding;
import app.core.common.shared.support.internal.OrderSummaryBinding;
import app.core.common.shared.support.internal.RateItemBinding;
import app.support.RiderTrackingCallConfirmationBinding;
import app.support.RiderTrackingFeedbackHeaderBinding;
import app.support.RiderTrackingFeedbackOptionBinding;
import app.support.RiderTrackingOrderDeliveredBinding;
import app.support.RiderTrackingOrderStatusBinding;
import app.support.RiderTrackingStatusHeaderBinding;
import app.support.RiderTrackingToolbarBinding;
import app.core.common.shared.support.internal.ToolbarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is reserved to
   * mean "not handled here". Each index must be unique and must match exactly one case in
   * getDataBinder.
   */
  private static final int LAYOUT_COUPONDETAILBOTTOMSHEET = 1;

  private static final int LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK = 2;

  private static final int LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS = 3;

  private static final int LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW = 4;

  private static final int LAYOUT_LAYOUTKFCTHREELINES = 5;

  private static final int LAYOUT_LOYALTYCARTINFOPOPUPWINDOW = 6;

  private static final int LAYOUT_LOYALTYTERMSITEM = 7;

  private static final int LAYOUT_RIDERTRACKINGCALLCONFIRMATION = 8;

  private static final int LAYOUT_RIDERTRACKINGFEEDBACKHEADER = 9;

  private static final int LAYOUT_RIDERTRACKINGFEEDBACKOPTION = 10;

  private static final int LAYOUT_RIDERTRACKINGORDERDELIVERED = 11;

  private static final int LAYOUT_RIDERTRACKINGORDERFEEDBACK = 12;

  private static final int LAYOUT_RIDERTRACKINGORDERINFO = 13;

  private static final int LAYOUT_RIDERTRACKINGORDERRATING = 14;

  private static final int LAYOUT_RIDERTRACKINGORDERSTATUS = 15;

  private static final int LAYOUT_RIDERTRACKINGSTATUSHEADER = 16;

  private static final int LAYOUT_RIDERTRACKINGTOOLBAR = 17;

  private static final int LAYOUT_TOOLBAR = 18;

  /**
   * Keyed by the generated R.layout id, with the LAYOUT_ constants above as values. The initial
   * capacity of 18 matches the eighteen puts in the static block.
   */
  public static final SparseIntArray layoutIdToIndex =
      new SparseIntArray(18);

  static {
    // Each put pairs an R.layout id with its index. Adding a layout needs a put here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    layoutIdToIndex.put(R.layout.coupon_detail_bottomsheet, LAYOUT_COUPONDETAILBOTTOMSHEET);
    layoutIdToIndex.put(R.layout.fragment_rider_tracking_feedback, LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK);
    layoutIdToIndex.put(R.layout.fragment_rider_tracking_order_status, LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS);
    layoutIdToIndex.put(R.layout.fragment_rider_tracking_web_view, LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW);
    layoutIdToIndex.put(R.layout.layout_kfc_three_lines, LAYOUT_LAYOUTKFCTHREELINES);
    layoutIdToIndex.put(R.layout.loyalty_cart_info_popup_window, LAYOUT_LOYALTYCARTINFOPOPUPWINDOW);
    layoutIdToIndex.put(R.layout.loyalty_terms_item, LAYOUT_LOYALTYTERMSITEM);
    layoutIdToIndex.put(R.layout.rider_tracking_call_confirmation, LAYOUT_RIDERTRACKINGCALLCONFIRMATION);
    layoutIdToIndex.put(R.layout.rider_tracking_feedback_header, LAYOUT_RIDERTRACKINGFEEDBACKHEADER);
    layoutIdToIndex.put(R.layout.rider_tracking_feedback_option, LAYOUT_RIDERTRACKINGFEEDBACKOPTION);
    layoutIdToIndex.put(R.layout.rider_tracking_order_delivered, LAYOUT_RIDERTRACKINGORDERDELIVERED);
    layoutIdToIndex.put(R.layout.rider_tracking_order_feedback, LAYOUT_RIDERTRACKINGORDERFEEDBACK);
    layoutIdToIndex.put(R.layout.rider_tracking_order_info, LAYOUT_RIDERTRACKINGORDERINFO);
    layoutIdToIndex.put(R.layout.rider_tracking_order_rating, LAYOUT_RIDERTRACKINGORDERRATING);
    layoutIdToIndex.put(R.layout.rider_tracking_order_status, LAYOUT_RIDERTRACKINGORDERSTATUS);
    layoutIdToIndex.put(R.layout.rider_tracking_status_header, LAYOUT_RIDERTRACKINGSTATUSHEADER);
    layoutIdToIndex.put(R.layout.rider_tracking_toolbar, LAYOUT_RIDERTRACKINGTOOLBAR);
    layoutIdToIndex.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.toolbar maps to index 18,
   * the root's tag must equal "layout/toolbar_0", and a ToolbarBinding is returned. An unknown id
   * maps to 0 and falls through to null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only positive indices are handled. A result of 0 means the id is not in layoutIdToIndex, so
    // the method skips to the final return of null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root's tag is what identifies which layout the view came from. An untagged view cannot
      // be matched, so the method throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COUPONDETAILBOTTOMSHEET: {
          // Only this exact tag string is accepted. Any other value, such as a tag with a
          // different suffix, reaches the IllegalArgumentException below, which puts the received
          // tag in its message.
          if ("layout/coupon_detail_bottomsheet_0".equals(tag)) {
            return new CouponDetailBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDERTRACKINGFEEDBACK: {
          if ("layout/fragment_rider_tracking_feedback_0".equals(tag)) {
            return new FragmentRiderTrackingFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rider_tracking_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDERTRACKINGORDERSTATUS: {
          if ("layout/fragment_rider_tracking_order_status_0".equals(tag)) {
            return new FragmentRiderTrackingOrderStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rider_tracking_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRIDERTRACKINGWEBVIEW: {
          if ("layout/fragment_rider_tracking_web_view_0".equals(tag)) {
            return new FragmentRiderTrackingWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rider_tracking_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKFCTHREELINES: {
          if ("layout/layout_kfc_three_lines_0".equals(tag)) {
            return new LayoutKfcThreeLinesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kfc_three_lines is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYCARTINFOPOPUPWINDOW: {
          if ("layout/loyalty_cart_info_popup_window_0".equals(tag)) {
            return new LoyaltyCartInfoPopupWindowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_cart_info_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LOYALTYTERMSITEM: {
          if ("layout/loyalty_terms_item_0".equals(tag)) {
            return new LoyaltyTermsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loyalty_terms_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGCALLCONFIRMATION: {
          if ("layout/rider_tracking_call_confirmation_0".equals(tag)) {
            return new RiderTrackingCallConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_call_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGFEEDBACKHEADER: {
          if ("layout/rider_tracking_feedback_header_0".equals(tag)) {
            return new RiderTrackingFeedbackHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_feedback_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGFEEDBACKOPTION: {
          if ("layout/rider_tracking_feedback_option_0".equals(tag)) {
            return new RiderTrackingFeedbackOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_feedback_option is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGORDERDELIVERED: {
          if ("layout/rider_tracking_order_delivered_0".equals(tag)) {
            return new RiderTrackingOrderDeliveredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_order_delivered is invalid. Received: " + tag);
        }
        // In this case and the next two, the layout name and the binding class differ.
        // rider_tracking_order_feedback builds FeedbackBinding, rider_tracking_order_info builds
        // OrderSummaryBinding, and rider_tracking_order_rating builds RateItemBinding.
        case  LAYOUT_RIDERTRACKINGORDERFEEDBACK: {
          if ("layout/rider_tracking_order_feedback_0".equals(tag)) {
            return new FeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_order_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGORDERINFO: {
          if ("layout/rider_tracking_order_info_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGORDERRATING: {
          if ("layout/rider_tracking_order_rating_0".equals(tag)) {
            return new RateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_order_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGORDERSTATUS: {
          if ("layout/rider_tracking_order_status_0".equals(tag)) {
            return new RiderTrackingOrderStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGSTATUSHEADER: {
          if ("layout/rider_tracking_status_header_0".equals(tag)) {
            return new RiderTrackingStatusHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_status_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDERTRACKINGTOOLBAR: {
          if ("layout/rider_tracking_toolbar_0".equals(tag)) {
            return new RiderTrackingToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rider_tracking_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id that is not in layoutIdToIndex.
    return null;
  }

  /**
   * Multi-root overload: a null or empty views array gives null, and otherwise only the first
   * view's tag is examined. The switch has no cases, so a listed layout with a tagged first view
   * still returns null. An untagged first view throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout id; for example, "layout/loyalty_terms_item_0"
   * gives R.layout.loyalty_terms_item. A null tag, or one that is not in InnerLayoutIdLookup,
   * returns 0, the same "not handled" value that layoutIdToIndex uses.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id in InnerBrLookup. Only id 0 ("_all") is registered, and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns new instances of the three mappers this module depends on: the androidx base-adapters
   * mapper and those of two library packages. Layouts outside this module are then left to them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelrolia.sdk.DataBinderMapperImpl());
    result.add(new com.torlevex.countrymanager.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-entry table used by convertBrIdToString, where id 0 names the "_all" variable.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its keys must match the strings tested in
   * getDataBinder, with one per layout and 18 in all.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/coupon_detail_bottomsheet_0", R.layout.coupon_detail_bottomsheet);
      sKeys.put("layout/fragment_rider_tracking_feedback_0", R.layout.fragment_rider_tracking_feedback);
      sKeys.put("layout/fragment_rider_tracking_order_status_0", R.layout.fragment_rider_tracking_order_status);
      sKeys.put("layout/fragment_rider_tracking_web_view_0", R.layout.fragment_rider_tracking_web_view);
      sKeys.put("layout/layout_kfc_three_lines_0", R.layout.layout_kfc_three_lines);
      sKeys.put("layout/loyalty_cart_info_popup_window_0", R.layout.loyalty_cart_info_popup_window);
      sKeys.put("layout/loyalty_terms_item_0", R.layout.loyalty_terms_item);
      sKeys.put("layout/rider_tracking_call_confirmation_0", R.layout.rider_tracking_call_confirmation);
      sKeys.put("layout/rider_tracking_feedback_header_0", R.layout.rider_tracking_feedback_header);
      sKeys.put("layout/rider_tracking_feedback_option_0", R.layout.rider_tracking_feedback_option);
      sKeys.put("layout/rider_tracking_order_delivered_0", R.layout.rider_tracking_order_delivered);
      sKeys.put("layout/rider_tracking_order_feedback_0", R.layout.rider_tracking_order_feedback);
      sKeys.put("layout/rider_tracking_order_info_0", R.layout.rider_tracking_order_info);
      sKeys.put("layout/rider_tracking_order_rating_0", R.layout.rider_tracking_order_rating);
      sKeys.put("layout/rider_tracking_order_status_0", R.layout.rider_tracking_order_status);
      sKeys.put("layout/rider_tracking_status_header_0", R.layout.rider_tracking_status_header);
      sKeys.put("layout/rider_tracking_toolbar_0", R.layout.rider_tracking_toolbar);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
