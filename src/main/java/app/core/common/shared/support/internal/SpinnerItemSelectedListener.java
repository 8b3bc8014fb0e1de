/*
 * Spinner listener for the rider tracking feedback screen. The chosen entry is copied into the
 * reason text, and then the fragment re-evaluates its send button.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.support.FragmentRiderTrackingFeedbackBinding;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ArrayList<String> items;
    public final RiderTrackingFeedbackFragment owner;

    public SpinnerItemSelectedListener(ArrayList<String> items, RiderTrackingFeedbackFragment owner) {
        this.items = items;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        FragmentRiderTrackingFeedbackBinding binding;
        // The position indexes items directly, so the list must hold the spinner's entries in the
        // same order; a position past its end throws.
        String selectedItem = this.items.get(pos);
        RiderTrackingFeedbackFragment owner = this.owner;
        binding = owner.binding;

        binding.reasonSection.reasonText.setText(selectedItem);

        RiderTrackingFeedbackFragment.updateSendButtonState(owner);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
