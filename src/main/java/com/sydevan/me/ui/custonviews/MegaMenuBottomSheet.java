/*
 * A bottom sheet lists menu categories and routes a tap back to the menu screen. The sheet owns
 * menuList: onMenuListChanged refills it and refreshes the RecyclerView built in onCreateView, and
 * the nested adapter reads that same list on every bind. onViewCreated observes the
 * activity-scoped view model's uiEvent through EventDispatchObserver for the lifetime of the
 * sheet's view. A tap finds the menu fragment by tag, selects the matching tab and dismisses the
 * sheet.
 */
package com.sydevan.me.ui.custonviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kfc.me.R;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;

/**
 * The sheet of all menu categories; its list follows the menu's category list, and a tapped
 * category moves the menu to its tab.
 */
public class MegaMenuBottomSheet extends BottomSheetDialogFragment {
    /**
     * This is a raw list of CategoryUiDto entries; the adapter casts each element, so anything
     * else put here fails at bind time.
     */
    public final ArrayList menuList = new ArrayList();
    public RecyclerView rvMegaMenu;

    /**
     * Replaces the sheet's categories with the new list; null empties it.
     */
    public static void onMenuListChanged(MegaMenuBottomSheet sheet, List list) {
        // Clearing and refilling the same list object keeps it valid for the adapter, which reads
        // sheet.menuList on every call.
        sheet.menuList.clear();
        if (list != null) {
            sheet.menuList.addAll(list);
        }
        // Before onCreateView the RecyclerView is null, so only the list changes, and the adapter
        // created later reads it.
        if (sheet.rvMegaMenu != null) {
            sheet.rvMegaMenu.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_mega_menu, container, false);
        rvMegaMenu = view.findViewById(R.id.rv_mega_menu);
        rvMegaMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMegaMenu.setAdapter(new CategoryAdapter(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu's own categories, from the view model the menu screen shares with the activity.
        ProductDetailViewModel viewModel = new ViewModelProvider(requireActivity(), new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance())))
                .get(ProductDetailViewModel.class);
        // The view lifecycle owner ties the observation to the sheet's view, so it ends when that
        // view is destroyed, not when the fragment is.
        viewModel.uiEvent.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 3));
    }

    /**
     * The menu selects the category's tab, which scrolls its list there; a category the menu
     * shows no tab for only closes the sheet.
     */
    public final void onCategoryClicked(CategoryUiDto category) {
        // The lookup uses the parent fragment manager and the tag MenuFragment, so a menu added
        // elsewhere or under another tag is not found and no tab changes.
        MenuFragment menu = (MenuFragment) getParentFragmentManager().findFragmentByTag("MenuFragment");
        // indexOf compares with equals, so the category must equal an entry of the menu's list; if
        // it is the third entry, selectTab receives 2.
        if (menu != null && menu.categories != null && menu.categories.indexOf(category) > -1) {
            menu.selectTab(menu.categories.indexOf(category));
        }
        dismiss();
    }

    /** One row per category, showing its name. */
    public static final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MegaMenuBottomSheet sheet;

        public CategoryAdapter(MegaMenuBottomSheet sheet) {
            this.sheet = sheet;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mega_menu, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryUiDto category = (CategoryUiDto) sheet.menuList.get(position);
            TextView name = holder.itemView.findViewById(R.id.tv_category_name);
            name.setText(category.getCategoryDbDto().getName());
            // The listener is set again on each bind, so a recycled row reports the category it
            // now shows.
            holder.itemView.setOnClickListener(v -> sheet.onCategoryClicked(category));
        }

        @Override
        public int getItemCount() {
            return sheet.menuList.size();
        }
    }
}
