package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.CategoryUiDto;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * Filter of the menu streams and error consumer; kind tells the callers apart.
 */
public final class SuccessAction implements Predicate, Consumer {
    public final int kind;

    public SuccessAction(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps only categories that hold at least one product, so an empty category (for example
     * favourites with nothing saved) is not shown.
     */
    @Override
    public final boolean test(Object o) {
        CategoryUiDto category = (CategoryUiDto) o;
        return category.getProductUiDtoList() != null && !category.getProductUiDtoList().isEmpty();
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }
}
