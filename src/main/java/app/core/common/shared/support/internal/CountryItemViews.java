/*
 * Holds one country row's content and root constraint layouts and its flag image, each assigned
 * once in the constructor and read directly through public final fields.
 */
package app.core.common.shared.support.internal;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CountryItemViews {
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView flagImage;
    public final ConstraintLayout rootLayout;

    public CountryItemViews(ConstraintLayout constraintLayout, ConstraintLayout contentLayout, ConstraintLayout rootLayout, AppCompatImageView appCompatImageView) {
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.flagImage = appCompatImageView;
    }
}
