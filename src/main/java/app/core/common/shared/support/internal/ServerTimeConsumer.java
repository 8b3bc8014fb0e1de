package app.core.common.shared.support.internal;

/**
 * Answer of the server time request. Kind 0 gets the response and restarts the server clock
 * from it; kind 1 gets the error and only reports that loading failed.
 */
public final class ServerTimeConsumer implements io.reactivex.functions.Consumer<Object> {
    public final InstructionsViewModel viewModel;
    public final int kind;

    public ServerTimeConsumer(InstructionsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 0) {
            new MultiCallback2(viewModel, 0).accept(value);
        } else {
            viewModel.loadingStatus.setValue(Boolean.FALSE);
        }
    }
}
