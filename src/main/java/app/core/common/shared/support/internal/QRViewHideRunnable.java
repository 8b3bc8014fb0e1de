/*
 * Runnable that hides the reader view's hint when it is visible and, if the view has a show
 * runnable, posts that runnable on the view's handler after hintDelay milliseconds.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import com.torlevex.qr.ui.QRCodeReaderView;

public final class QRViewHideRunnable implements Runnable {

  public final QRCodeReaderView view;

  public QRViewHideRunnable(QRCodeReaderView view) { this.view = view; }

  @Override
  public final void run() {
    if (this.view.hintView != null && this.view.hintView.getVisibility() == View.VISIBLE) {
      this.view.hintView.setVisibility(View.GONE);
    }
    if (this.view.hintView != null && this.view.showRunnable != null) {
      this.view.handler.postDelayed(this.view.showRunnable, this.view.hintDelay);
    }
  }
}
