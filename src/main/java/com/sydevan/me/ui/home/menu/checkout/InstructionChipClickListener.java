/*
 * Click handler for a suggested instruction chip. If the instruction's text is shorter than the
 * fragment's length limit, the chip is removed. The presenter's repository then adds the
 * instruction, and the result is published as a new event.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Instructions;

import java.util.List;

import app.core.common.shared.support.internal.InstructionsViewModel;

public final class InstructionChipClickListener implements View.OnClickListener {
    public final CheckOutFragment fragment;
    public final List<Instructions> instructions;

    public InstructionChipClickListener(CheckOutFragment fragment, List<Instructions> instructions) {
        this.fragment = fragment;
        this.instructions = instructions;
    }

    @Override
    public void onClick(View v) {
        // The chip's view id is its position in the instruction list.
        int id = v.getId();

        // maxDelay is used here as the instruction length limit. This check is strictly less than,
        // while typed input in the editor listener may equal the limit.
        if (instructions.get(id).getInstructionText().length() < fragment.maxDelay) {
            fragment.prefetchedChipContainer.removeView(v);

            InstructionsViewModel presenter = fragment.presenter;
            // setValue must run on the main thread, which holds for click callbacks.
            presenter.instructionsEvent.setValue(new Event<>(presenter.repository.addUserInstruction(instructions.get(v.getId()), presenter.instructionModel)));
        }
    }
}
