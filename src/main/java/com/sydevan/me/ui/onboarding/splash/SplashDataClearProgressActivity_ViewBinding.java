/*
 * Binds the activity's image view by id and clears it again. The constructor looks the view up in
 * the source view; unbind nulls both the field and the target.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class SplashDataClearProgressActivity_ViewBinding implements Unbinder {
  public SplashDataClearProgressActivity target;

  public SplashDataClearProgressActivity_ViewBinding(SplashDataClearProgressActivity target,
      View source) {
    this.target = target;

    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    SplashDataClearProgressActivity target = this.target;
    // The first unbind cleared target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
  }
}
