package app.core.common.shared.support.internal;

import java.util.concurrent.Callable;

/**
 * Deletes the stored customizations of a product, for a reset of its customization.
 */
public final class RemoveCustomizationTask implements Callable<Object> {
    public final int productId;

    public RemoveCustomizationTask(int productId) {
        this.productId = productId;
    }

    @Override
    public final Object call() {
        AppComponent.getInstance().database.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM t_customization WHERE customizationTableProductId = ?", new Object[]{productId});
        return null;
    }
}
