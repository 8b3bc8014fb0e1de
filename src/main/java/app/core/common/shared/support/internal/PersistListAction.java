package app.core.common.shared.support.internal;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Hands the list to its persister when run; kind tells the callers apart.
 */
public final class PersistListAction implements Action {
    public final int kind;
    public final ListPersister persister;
    public final List list;

    public PersistListAction(int kind, ListPersister persister, List list) {
        this.kind = kind;
        this.persister = persister;
        this.list = list;
    }

    @Override
    public final void run() {
        persister.persist(list);
    }
}
