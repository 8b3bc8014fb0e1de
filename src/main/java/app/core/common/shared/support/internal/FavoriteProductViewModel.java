package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;

/**
 * The favourite products screen. The page name tags its events.
 */
public final class FavoriteProductViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    public String pageName;

    public FavoriteProductViewModel(HomeSyncRepository repository) {
        this.repository = repository;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
