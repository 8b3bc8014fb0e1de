package app.core.common.shared.support.internal;

/**
 * Receives text entered on its behalf; the flag tells whether the input is final.
 */
public interface CallbackOwner {

    void handleInput(String input, boolean submit);

    /**
     * Holds the owner that entered text is handed to.
     */
    final class CallbackHolder {
        public final CallbackOwner owner;

        public CallbackHolder(CallbackOwner owner) {
            this.owner = owner;
        }
    }
}
