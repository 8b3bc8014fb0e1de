/*
 * Routes each click on the view it is attached to into ClickPresenter.handleClick, passing null
 * instead of the clicked view.
 */
package app.core.common.shared.support.internal;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final ClickPresenter presenter;

    public ClickForwarder(ClickPresenter clickPresenter) {
        this.presenter = clickPresenter;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.handleClick(null);
    }
}
