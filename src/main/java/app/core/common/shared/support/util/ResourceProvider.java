package app.core.common.shared.support.util;

import app.core.common.shared.support.internal.AppStrings;

/**
 * The app-language resource reader under the name some callers use; the same one as AppStrings.
 */
public final class ResourceProvider {

    public static final AppStrings.Companion Companion = AppStrings.Companion;
}
