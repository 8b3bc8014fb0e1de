package app.core.common.shared.support.internal;

/**
 * Data of the saved-cards screen: the app's component, through which its requests go.
 */
public final class SavedCardsRepository {
    public final AppComponent appComponent;

    public SavedCardsRepository(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
