package com.sydevan.me.ui.home.location;

import android.view.View;

import butterknife.Unbinder;

/**
 * Base binding of the location screens. LocationBaseFragment binds no views of its own; the
 * screens' bindings extend this one.
 */
public class LocationBaseFragment_ViewBinding implements Unbinder {
  public LocationBaseFragment target;

  public LocationBaseFragment_ViewBinding(LocationBaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
