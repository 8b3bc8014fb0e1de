/*
 * A Callable that, when called, deletes by the stored id through the customization DAO of the
 * repository's database.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.Callable;

/**
 * Deletes one stored customization by its id.
 */
public final class RemoveCustomizationCallable implements Callable<Object> {
    public final CartRepository repository;
    public final int customizationId;

    public RemoveCustomizationCallable(CartRepository repository, int customizationId) {
        this.repository = repository;
        this.customizationId = customizationId;
    }

    @Override
    public final Object call() {
        repository.appComponent.database.customizationDao().deleteById(customizationId);
        // Returns null because only the deletion matters, while the Callable signature still needs
        // a return value.
        return null;
    }
}
