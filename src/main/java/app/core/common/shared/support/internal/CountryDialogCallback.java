package app.core.common.shared.support.internal;

/**
 * The country picker listener under the name the country selection view takes it by.
 */
public interface CountryDialogCallback extends ChangeCountryDialog {
}
