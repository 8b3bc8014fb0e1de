package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Posted once the car-hop screen is laid out: starts measuring the keyboard height, which needs
 * the screen attached to its window.
 */
public final class PostLayoutTask implements Runnable {

    public final CarhopFragment fragment;

    public PostLayoutTask(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()
                && fragment.keyboardHeightProvider != null) {
            fragment.keyboardHeightProvider.start();
        }
    }
}
