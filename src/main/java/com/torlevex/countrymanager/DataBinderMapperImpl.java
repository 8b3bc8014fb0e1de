/*
 * Maps four country-selection layout resources to their binding classes and maps their view tags
 * back to layout ids. getDataBinder looks the layout id up in LAYOUT_ID_TO_INDEX to get a case
 * number from 1 to 4, then checks that the root view's tag is the expected "layout/<name>_0"
 * string before it builds the binding. getLayoutId goes the other way, turning that tag string
 * into the resource id through InnerLayoutIdLookup. Layouts and tags that are not registered yield
 * null or 0, and collectDependencies adds the base adapters mapper as the single dependency.
 */
package com.torlevex.countrymanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.kfc.me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.core.shared.support.internal.AdpterChangeCountryItemBinding;
import app.core.common.shared.support.internal.CountryListBinding;
import app.core.common.shared.support.internal.CountryListDialogBinding;
import app.common.core.shared.support.internal.CountryListFlatViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are case numbers for getDataBinder.
     * SparseIntArray.get returns 0 for an absent key, so 0 is kept free to mean "not one of ours".
     */
    public static final SparseIntArray LAYOUT_ID_TO_INDEX = new SparseIntArray(4);

    static {
		LAYOUT_ID_TO_INDEX.put(R.layout.adpter_change_country_item, 1);

		LAYOUT_ID_TO_INDEX.put(R.layout.layout_change_country, 2);

		LAYOUT_ID_TO_INDEX.put(R.layout.layout_change_country_flat_view, 3);

		LAYOUT_ID_TO_INDEX.put(R.layout.layout_change_country_non_servicable_country, 4);
	}

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, the id of layout_change_country gives 2, while an id not put in the static
        // block gives 0 and the method returns null.
        int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a variant, so it
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {

				case  1:
				{
					// The tag must equal the string exactly; any other tag throws with the
					// received value in the message, so a mismatched view fails at once.
					if ("layout/adpter_change_country_item_0".equals(tag)) {
						return new AdpterChangeCountryItemBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for adpter_change_country_item is invalid. Received: " + tag);
				}

				case  2:
				{
					if ("layout/layout_change_country_0".equals(tag)) {
						// The class names do not follow the layout names: layout_change_country
						// builds CountryListBinding, and the non-servicable layout in case 4
						// builds CountryListDialogBinding.
						return new CountryListBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for layout_change_country is invalid. Received: " + tag);
				}

				case  3:
				{
					if ("layout/layout_change_country_flat_view_0".equals(tag)) {
						return new CountryListFlatViewBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for layout_change_country_flat_view is invalid. Received: " + tag);
				}

				case  4:
				{
					if ("layout/layout_change_country_non_servicable_country_0".equals(tag)) {
						return new CountryListDialogBinding(component, view);
					}
					throw new IllegalArgumentException("The tag for layout_change_country_non_servicable_country is invalid. Received: " + tag);
				}
            }
        }
        return null;
    }

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before any lookup, so views[0] below is never read from an
        // empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_ID_TO_INDEX.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and a null tag throws for a registered
            // layout.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that is not registered.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/layout_change_country_flat_view_0" yields the flat view's layout
        // id; the null check keeps an unknown tag from being unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only id 0 is registered, as "_all"; any other id returns SparseArray.get's default of
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static final class InnerLayoutIdLookup {
        /**
         * Each tag here is the exact string getDataBinder expects for the same layout, so the two
         * tables must change together.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {

			sKeys.put("layout/adpter_change_country_item_0", R.layout.adpter_change_country_item);

			sKeys.put("layout/layout_change_country_0", R.layout.layout_change_country);

			sKeys.put("layout/layout_change_country_flat_view_0", R.layout.layout_change_country_flat_view);

			sKeys.put("layout/layout_change_country_non_servicable_country_0", R.layout.layout_change_country_non_servicable_country);

        }
    }
}
