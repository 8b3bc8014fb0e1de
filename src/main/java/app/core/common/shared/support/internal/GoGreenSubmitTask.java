/*
 * Saves each go-green option of a chosen config through the preference manager reached via the
 * cart view model's repositories, then returns that same config, so whoever runs the callable gets
 * the choice back unchanged.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.OptionalGoGreenConfig;

import java.util.concurrent.Callable;

/**
 * Stores each option of the go-green choice the user made, then hands the choice on.
 */
public final class GoGreenSubmitTask implements Callable<OptionalGoGreenConfig> {
    public final CartScreenViewModel viewModel;
    public final OptionalGoGreenConfig config;

    public GoGreenSubmitTask(CartScreenViewModel viewModel, OptionalGoGreenConfig config) {
        this.viewModel = viewModel;
        this.config = config;
    }

    @Override
    public final OptionalGoGreenConfig call() {
        // A null option list stores nothing, but the config is still returned.
        if (config.getGoGreenOptions() != null) {
            for (GoGreenOptions option : config.getGoGreenOptions()) {
                viewModel.repository2.repository.prefManager.saveGoGreenOption(option);
            }
        }
        return config;
    }
}
