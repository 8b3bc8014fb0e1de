/*
 * Abstract data-binding holder for a layout, exposing its image, title, subtitle and web views
 * plus the enclosing scroll view and linear container as public final fields.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentDetailBinding extends ViewDataBinding {
  public static final int bindingFlags = 0;

  public final AppCompatImageView imageView;

  public final LinearLayout container;

  public final NestedScrollView scrollView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final WebView webView;

  public ContentDetailBinding(Object bindingComponent, View root,
      AppCompatImageView imageView, LinearLayout container, NestedScrollView scrollView,
      AppCompatTextView titleView, AppCompatTextView subtitleView, WebView webView) {
    // Zero tells ViewDataBinding there are no observable local fields to track; the views are then
    // stored exactly as passed.
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.container = container;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.webView = webView;
  }
}
