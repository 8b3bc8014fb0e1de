package app.core.common.shared.support.internal;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.core.common.shared.support.internal.by2;
import app.core.common.shared.support.internal.kz;
import app.core.common.shared.support.internal.v31;
import app.core.common.shared.support.internal.w31;

/**
 * Offers content committed by the IME to the target view first, and falls back to the wrapped
 * connection when the view does not take it.
 */
public final class ContentCommitConnection extends InputConnectionWrapper  {
  public final v31 hostHolder;

  public ContentCommitConnection(InputConnection inputConnection, TargetCallback listener) {
    // Passing false makes the wrapped connection fixed; setTarget cannot replace it.
    super(inputConnection, false);
    this.hostHolder = listener;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
    w31 contentInfo;
    if (inputContentInfo == null) {
      contentInfo = null;
    } else {
      contentInfo = new w31(new w31.a(inputContentInfo));
    }
    View view = (View) ((TargetCallback) this.hostHolder).target;
    boolean handled = false;
    handling: {
      Bundle extras;
      // Flag 1: the IME asks for read permission on the content URI.
      if ((i & 1) != 0) {
        try {
          ((w31.a) contentInfo.a).b();
        } catch (Exception e) {
          Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
          // A failed permission request skips the view entirely and goes straight to the wrapped
          // connection.
          break handling;
        }
        InputContentInfo info = (InputContentInfo) ((w31.a) contentInfo.a).a();
        if (bundle == null) {
          extras = new Bundle();
        } else {
          // Copies the caller's bundle so adding the content info does not change it.
          extras = new Bundle(bundle);
        }
        extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
      } else {
        extras = bundle;
      }
      w31.a impl = (w31.a) contentInfo.a;
      ClipData clip = new ClipData(impl.a.getDescription(), new ClipData.Item(impl.a.getContentUri()));
      kz.b builder;
      if (Build.VERSION.SDK_INT >= 31) {
        builder = new kz.a(clip, 2);
      } else {
        builder = new kz.c(clip, 2);
      }
      builder.b(impl.a.getLinkUri());
      builder.setExtras(extras);
      // A null return counts as handled; anything else falls back to super.
      if (by2.i(view, builder.a()) == null) {
        handled = true;
      }
    }
    if (handled) {
      return true;
    }
    return super.commitContent(inputContentInfo, i, bundle);
  }
}
