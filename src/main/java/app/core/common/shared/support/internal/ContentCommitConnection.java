/*
 * Wraps an InputConnection so that content committed by an input method is first offered to a view
 * through ViewCompat.performReceiveContent. When the view does not consume all of it, the call
 * falls back to the wrapped connection. The listener must be a TargetCallback whose target is a
 * View, because commitContent casts to both.
 */
package app.core.common.shared.support.internal;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper  {
  /**
   * Stored under the listener interface type, but commitContent reads it back as a TargetCallback.
   */
  public final InputConnectionCompat.OnCommitContentListener hostHolder;

  public ContentCommitConnection(InputConnection inputConnection, TargetCallback listener) {
    // Passing false makes the wrapper immutable, so the target connection cannot be replaced
    // later.
    super(inputConnection, false);
    this.hostHolder = listener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
    InputContentInfoCompat contentInfo;
    if (inputContentInfo == null) {
      contentInfo = null;
    } else {
      contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
    }
    View view = (View) ((TargetCallback) this.hostHolder).target;
    boolean handled = false;
    // Leaving this block without setting handled, including on a permission failure, falls through
    // to the wrapped connection.
    handling: {
      Bundle extras;
      // Flag 1: the IME asks for read permission on the content URI.
      if ((i & 1) != 0) {
        try {
          contentInfo.requestPermission();
        } catch (Exception e) {
          Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
          break handling;
        }
        InputContentInfo info = (InputContentInfo) contentInfo.unwrap();
        // The bundle is copied so that adding the content info does not modify the caller's
        // bundle.
        if (bundle == null) {
          extras = new Bundle();
        } else {
          extras = new Bundle(bundle);
        }
        extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
      } else {
        extras = bundle;
      }
      ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
      // Source 2 marks the content as coming from the input method.
      ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 2);
      builder.setLinkUri(contentInfo.getLinkUri());
      builder.setExtras(extras);
      // performReceiveContent returns whatever part the view did not consume, so null means the
      // view took everything.
      if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
        handled = true;
      }
    }
    if (handled) {
      return true;
    }
    return super.commitContent(inputContentInfo, i, bundle);
  }
}
