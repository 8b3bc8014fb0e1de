package com.sydevan.me.ui.home;

import app.core.common.shared.support.internal.BaseActivity;

public class HomeActivity extends BaseActivity {
    @Override
    public void initViews() {
    }
}
