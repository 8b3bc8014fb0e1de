/*
 * Runnable that reloads the store named by a HomeFragment's deep link. It shows the empty state
 * and detaches the view model's previous store LiveData from storeData and from the fragment's
 * view lifecycle. It then starts an API lookup by store id or store number, and the callback of
 * that lookup fills a fresh LiveData. That fresh LiveData replaces storeResult, feeds storeData
 * through HomeViewModelObserver, and is observed by StoreResultObserver together with the refresh
 * flag.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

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
        // The view check matters because getViewLifecycleOwner throws when the fragment has no
        // view. When any of the three checks fails, the run does nothing.
        if (homeFragment.getActivity() != null && homeFragment.getView() != null && homeFragment.deepLinkData != null) {
            homeFragment.showEmptyState();
            HomeWidgetsViewModel viewModel = homeFragment.homeViewModel;
            String storeId = homeFragment.deepLinkData.getStoreId();
            boolean isStoreId = homeFragment.deepLinkData.isStoreId();
            String type = homeFragment.deepLinkData.getType();
            MutableLiveData<Result<Store>> previousSource = viewModel.storeResult;
            MediatorLiveData<Result<Store>> storeData = viewModel.storeData;
            // Detach the previous request before starting a new one
            if (previousSource != null) {
                storeData.removeSource(previousSource);
                previousSource.removeObservers(homeFragment.getViewLifecycleOwner());
            }
            HomeWidgetsPresenter widgetsPresenter = viewModel.homeRepository;
            MutableLiveData source = new MutableLiveData<>();
            ApiClient apiClient = widgetsPresenter.parent.apiServiceManager;
            (isStoreId ? apiClient.getStoreById(storeId, type) : apiClient.getStoreByNo(storeId, type)).enqueue(new StoreCallback(source));
            // Must be assigned before the observe call below, which reads storeResult. The next
            // run then detaches this source instead of an older one.
            viewModel.storeResult = source;
            storeData.addSource(source, new HomeViewModelObserver(viewModel, 5));
            viewModel.storeResult.observe(homeFragment.getViewLifecycleOwner(), new StoreResultObserver(homeFragment, this.refresh));
        }
    }
}
