/*
 * Row holder for the menu detail list: it binds the title view through ButterKnife and keeps the
 * LifecycleHolder it is given.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.me.R;

import app.core.common.shared.support.internal.LifecycleHolder;

public class MenuDetailViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.tv_title)
  public AppCompatTextView tvTitle;
  public final LifecycleHolder callback;


  public MenuDetailViewHolder(View itemView, LifecycleHolder callback) {
    super(itemView);
    this.callback = callback;
    // tvTitle stays null until this bind runs after super.
    ButterKnife.bind(this, itemView);
  }
}
