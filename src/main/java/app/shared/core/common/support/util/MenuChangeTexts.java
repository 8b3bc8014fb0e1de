package app.shared.core.common.support.util;

import app.core.common.shared.support.internal.StoreLocationViewModel;

/**
 * Button texts of the "menu changes here" sheet shown when a new location serves another menu.
 */
public final class MenuChangeTexts {

    private MenuChangeTexts() {
    }

    public static String getPositiveText() {
        return StoreLocationViewModel.getPositiveText();
    }

    public static String getNegativeText() {
        return StoreLocationViewModel.getNegativeText();
    }
}
