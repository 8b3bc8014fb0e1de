package app.core.common.shared.support.util;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The country picked in the drive-thru screen's country sheets (the picker and the "not served
 * here" sheet): the screen switches to it.
 */
public final class ValidationCallbackAdapter implements DialogUtils.ValidationCallback {

    public final DriveThruFragment fragment;
    public final int kind;

    public ValidationCallbackAdapter(DriveThruFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValidationSelected(ContrySpecificValidation countryValidation) {
        if (countryValidation != null) {
            fragment.onCountrySelected(countryValidation);
        }
    }
}
