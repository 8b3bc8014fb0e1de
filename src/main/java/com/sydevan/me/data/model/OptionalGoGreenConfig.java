package com.sydevan.me.data.model;

import java.util.List;

public class OptionalGoGreenConfig {
    private List<GoGreenOptions> goGreenOptions;
    private int goGreenWidgetEnable;

    public List<GoGreenOptions> getGoGreenOptions() {
        return goGreenOptions;
    }

    public int getGoGreenWidgetEnable() {
        return goGreenWidgetEnable;
    }
}
