package app.core.common.shared.support.internal;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Receives one category's products, picked by kind: 8 adds them to the cart view model's
 * category products.
 */
public final class CategoryConsumer implements Consumer<List> {
    public final CartViewModel repository;
    public final int kind;

    public CategoryConsumer(CartViewModel repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void accept(List products) {
        switch (kind) {
            case 8:
            default:
                if (products != null) {
                    repository.categoryProducts.addAll(products);
                }
                return;
        }
    }
}
