/*
 * View, keyboard, text, time and product helpers called statically with no shared state. The
 * product helpers edit option lists in place: the list form unwraps each ProductUiDto, and
 * removeAddonOptions then strips add-ons from the product and from every item.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Item;

import java.util.Iterator;
import java.util.List;

/**
 * View, keyboard, text and time helpers, and the removal of add-on options from products while
 * "make it a meal" is off.
 */
public final class AppUtils2 {

    /**
     * Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, giving 8.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * scaledDensity includes the user's font scale: 42px at scaledDensity 3 gives 14sp.
     */
    public static float pxToSp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Uses the system resources, so no context is needed; the width is in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached View is used so there is still a view to read a
        // window token from.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput acts on the current state, so this opens the keyboard only when it is
        // closed.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Stops copy, cut and paste on the field: no long-press selection and no selection menu.
     */
    public static void disableTextSelection(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode cancels the action mode, so no cut, copy or
        // paste menu appears.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public static void configureInput(EditText editText) {
        disableTextSelection(editText);
    }

    /**
     * Drops the blocked characters as they are typed and caps the length.
     */
    public static void setFilteredMaxLength(EditText editText, final String blockedCharacters, int maxLength) {
        // By the InputFilter contract, null keeps the typed text as is and any other return value
        // replaces it. Typing "a$b" with "$" blocked inserts "ab".
        InputFilter blockFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (blockedCharacters.indexOf(c) >= 0) {
                        changed = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Returning null when nothing was dropped keeps the source's spans untouched.
                return changed ? kept.toString() : null;
            }
        };
        // The block filter runs first, so dropped characters never count toward the cap.
        // setFilters replaces any filters the field already had.
        editText.setFilters(new InputFilter[]{blockFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The text with the first occurrence of target in the colour resource.
     */
    public static SpannableString highlightSubstring(String text, String target, int colorRes, Context context) {
        SpannableString spannable = new SpannableString(text);
        // A null target gives -1, so no span is set. Only the first occurrence is coloured: "Total
        // 20" with target "20" colours positions 6 to 8.
        int start = target == null ? -1 : text.indexOf(target);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString highlightText(String text, String target, int colorRes, Context context) {
        return highlightSubstring(text, target, colorRes, context);
    }

    public static boolean isOlderThanHours(int hours, long time) {
        // The 60L promotes the product to long so it cannot overflow int. Two hours is 7,200,000
        // ms, and the age must be strictly greater.
        return System.currentTimeMillis() - time > hours * 60L * 60L * 1000L;
    }

    public static boolean isOlderThanMinutes(long minutes, long time) {
        return System.currentTimeMillis() - time > minutes * 60L * 1000L;
    }

    public static boolean isOlderThanDays(int days, long time) {
        // Converted to hours: 3 days checks 72 hours.
        return isOlderThanHours(days * 24, time);
    }

    public static void openDialer(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was there; the label is the clip's description.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * The part of the path after the last '/'.
     */
    public static String getFileNameFromPath(String path) {
        // With no '/' lastIndexOf is -1, so the whole string is kept; "a/b/c.json" gives "c.json".
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Takes the add-on options (isAddon 1) out of the product and of each of its items.
     */
    public static void removeAddonOptions(ProductDbDto product) {
        // Lists are changed in place, so every holder of the same lists sees the removal.
        removeAddons(product.getBundleProductOptions());
        if (product.getItemsList() != null) {
            for (Item item : product.getItemsList()) {
                removeAddons(item.getBundleProductOptions());
            }
        }
    }

    public static void prepareProduct(ProductDbDto product) {
        removeAddonOptions(product);
    }

    public static void prepareProducts(List<ProductUiDto> products) {
        removeAddonOptionsFromList(products);
    }

    public static void removeAddonOptionsFromList(List<ProductUiDto> products) {
        if (products != null) {
            for (ProductUiDto product : products) {
                // Null entries and entries without a product are skipped.
                if (product != null && product.productDbDto != null) {
                    removeAddonOptions(product.productDbDto);
                }
            }
        }
    }

    private static void removeAddons(List<BundleProductOptions> options) {
        if (options != null) {
            // Removing through the iterator avoids the ConcurrentModificationException that a
            // for-each removal would throw; the list must support remove.
            Iterator<BundleProductOptions> iterator = options.iterator();
            while (iterator.hasNext()) {
                // Only the value 1 marks an add-on; any other value is kept.
                if (iterator.next().getIsAddon() == 1) {
                    iterator.remove();
                }
            }
        }
    }
}
