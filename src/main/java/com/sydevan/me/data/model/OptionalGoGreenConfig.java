/*
 * Holds a list of options and an int enable flag, and presents itself as a list item.
 */
package com.sydevan.me.data.model;

import java.util.List;
import app.core.common.shared.support.internal.ListItem;

public class OptionalGoGreenConfig implements ListItem {
    private List<GoGreenOptions> goGreenOptions;
    private int goGreenWidgetEnable;

    public List<GoGreenOptions> getGoGreenOptions() {
        return goGreenOptions;
    }

    public int getGoGreenWidgetEnable() {
        return goGreenWidgetEnable;
    }

    /**
     * Returns the same constant for every instance.
     */
    @Override
    public int getItemViewType() {
        return 9;
    }
}
