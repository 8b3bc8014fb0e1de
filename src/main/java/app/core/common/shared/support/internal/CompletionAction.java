package app.core.common.shared.support.internal;

import com.sydevan.me.ui.MenuBaseFragment;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as completion action and as error consumer. kind picks the behaviour.
 */
public final class CompletionAction implements Action, Consumer {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CompletionAction(int kind) {
        this(kind, null, null);
    }

    public CompletionAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 1 with a target is the product image lookup that found no stored etag: the target
     * must be a MenuBaseFragment and the payload the image url, which loads with the default
     * etag. Other kinds do nothing.
     */
    @Override
    public final void run() {
        if (kind == 1 && target != null) {
            MenuBaseFragment.loadProductImagesWithDefaultEtag((MenuBaseFragment) target, (String) payload);
        }
    }

    /**
     * The value must be a Throwable; it is dropped.
     */
    @Override
    public final void accept(Object o) {
        Throwable t = (Throwable) o;
    }
}
