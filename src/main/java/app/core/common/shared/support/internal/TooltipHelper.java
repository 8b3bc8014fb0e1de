/*
 * Sets a view's tooltip text through View.setTooltipText; a null view throws NullPointerException.
 */
package app.core.common.shared.support.internal;

import android.view.View;

public final class TooltipHelper {

  public static void setTooltip(View value, CharSequence charSequence) {
    value.setTooltipText(charSequence);
  }

}
