package app.core.common.shared.support.internal;

import io.reactivex.functions.Function;

/**
 * Mapping step of the search stream: each match is handed on as it is; kind tells the callers
 * apart.
 */
public final class MapperCallback implements Function {
    public final int kind;

    public MapperCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        return o;
    }
}
