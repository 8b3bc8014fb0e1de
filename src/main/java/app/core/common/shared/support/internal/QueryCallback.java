package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductUiDto;

import io.reactivex.functions.Predicate;

/**
 * Keeps the searched products whose name holds the query, ignoring case; kind tells the callers
 * apart.
 */
public final class QueryCallback implements Predicate {
    public final String query;
    public final int kind;

    public QueryCallback(String query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        ProductUiDto product = (ProductUiDto) o;
        String name = product.getProductDbDto() == null ? null : product.getProductDbDto().getName();
        return name != null && name.toLowerCase().contains(query.toLowerCase());
    }
}
