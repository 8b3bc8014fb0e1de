package app.core.common.shared.support.util;

import app.core.common.shared.support.internal.AppStrings;

public final class ResourceHelper {

    public static final Companion Companion = new Companion();

    /**
     * The app-language resource reader, under this class's name.
     */
    public static final class Companion extends AppStrings.Companion {
    }
}
