package app.core.common.shared.support.internal;

import com.facebook.appevents.ml.ModelManager;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.common.shared.support.internal.f51;
import app.core.common.shared.support.internal.jk0;
import app.core.common.shared.support.internal.ln1;
import app.core.common.shared.support.internal.n00;
import app.core.common.shared.support.internal.sl0;
import app.core.common.shared.support.internal.v21;

/**
 * taskType 0 and 1 pick their cases; any other value runs the default.
 */
public final class DeferredInitTask implements Runnable  {

  public final int taskType;

  public DeferredInitTask(final int n) { this.taskType = n; }

  @Override
  public final void run() {
    final int n = this.taskType;
    switch (n) {
      case 0: {
        // Each case skips its work when n00.b returns true for its class, and hands any Throwable
        // to n00.a with that class, so run() never throws.
        if (!n00.b(v21.class)) {
          try {
            v21.a.a();
          } catch (Throwable t) {
            n00.a(t, v21.class);
          }
        }
        return;
      }
      case 1: {
        final ModelManager modelManager = ModelManager.a_4;
        if (!n00.b(ModelManager.class)) {
          try {
            final f51 checker = f51.a;
            if (!n00.b(f51.class)) {
              try {
                // Set before the lookup, so it stays true even if sl0.b throws.
                f51.b = true;
                final sl0 gatekeepers = sl0.a;
                f51.c = sl0.b("FBSDKFeatureIntegritySample", jk0.b(), false);
              } catch (Throwable t) {
                // Failures here are reported under f51; the outer handler sees only failures
                // outside this block.
                n00.a(t, f51.class);
              }
            }
          } catch (Throwable t) {
            n00.a(t, ModelManager.class);
          }
        }
        return;
      }
      default: {
        final AtomicBoolean running = ln1.d;
        if (!n00.b(ln1.class)) {
          try {
            try {
              final Iterator iterator = ln1.c.iterator();
              while (iterator.hasNext()) {
                ((ln1.e) iterator.next()).a(true);
              }
            } finally {
              // Clears running even when a listener throws, so the flag never stays set after this
              // task.
              running.set(false);
            }
          } catch (Throwable t) {
            n00.a(t, ln1.class);
          }
        }
        return;
      }
    }
  }
}
