package app.core.common.shared.support.internal;

import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

public final class StoreLoadTask implements Runnable {
    public final HomeFragment fragment;
    public final boolean refresh;

    public StoreLoadTask(HomeFragment homeFragment, boolean refresh) {
        this.fragment = homeFragment;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        // Skips the load when the fragment is detached, its view is gone, or it has no store
        // params.
        if (homeFragment.getActivity() != null && homeFragment.getView() != null && homeFragment.deepLinkData != null) {
            homeFragment.showEmptyState();
            HomeViewModel2 viewModel = homeFragment.homeViewModel;
            String storeId = homeFragment.deepLinkData.getStoreId();
            boolean isStoreId = homeFragment.deepLinkData.isStoreId();
            String type = homeFragment.deepLinkData.getType();
            LiveValue<Result<Store>> previousSource = viewModel.storeResult;
            MergedLiveValue<Result<Store>> storeData = viewModel.storeData;
            // Detach the previous request before starting a new one
            if (previousSource != null) {
                storeData.removeSource(previousSource);
            }
            HomeWidgetsPresenter widgetsPresenter = viewModel.widgetsPresenter;
            // Each run gets a fresh source, so a reply to an earlier request only reaches a source
            // already detached.
            LiveValue source = new LiveValue<>();
            ApiClient apiClient = widgetsPresenter.parent.network.apiClient;
            (isStoreId ? apiClient.getStoreById(storeId, type) : apiClient.getStoreByNo(storeId, type)).enqueue(new StoreCallback(source));
            // Stored before being added, so the next run can remove this exact source.
            viewModel.storeResult = source;
            storeData.addSource(source, new HomeViewModelObserver(viewModel, 4));
            // Tied to the view lifecycle, so the observer stops when the fragment's view is
            // destroyed.
            viewModel.storeResult.observe(homeFragment.getViewLifecycleOwner(), new StoreResultObserver(homeFragment, this.refresh));
        }
    }
}
