/*
 * Key handler that lets backspace remove instruction chips when the instruction field is empty. A
 * first delete bolds the last instruction chip and sets isInstructionsOpen. The next delete clears
 * that flag and asks the presenter to remove the last instruction.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;

public final class InstructionKeyListener implements View.OnKeyListener {
    public final CheckOutFragment fragment;

    public InstructionKeyListener(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                int childCount = fragment.chipContainer.getChildCount();
                // The code treats the container's last child as something other than an
                // instruction chip, so at least two children are needed. With 3 children, the chip
                // at index 1 is the last instruction.
                if (childCount > 1) {
                    // First delete on an empty field highlights the last chip, a second one removes it.
                    if (!fragment.isInstructionsOpen && CartTextUtils.isEmpty(fragment.etInstruction.getText())) {
                        fragment.isInstructionsOpen = true;
                        // childCount - 2 skips the trailing non-chip child.
                        View lastInstructionView = fragment.chipContainer.getChildAt(childCount - 2);
                        if (lastInstructionView instanceof TextView) {
                            Typeface boldFont = AppStrings.Companion.getInstance(App.instance).getFont(R.font.rubik_semi_bold);
                            ((TextView) lastInstructionView).setTypeface(boldFont);
                        }
                    } else if (CartTextUtils.isEmpty(fragment.etInstruction.getText())) {
                        fragment.isInstructionsOpen = false;
                        fragment.presenter.removeLastInstruction();
                    }
                }
            }
        }
        // Returning false lets the key event continue to the field, so backspace still deletes
        // typed characters normally.
        return false;
    }
}
