/*
 * A Closeable source with a nested Listener type that declares no methods.
 */
package app.core.common.shared.support.internal;

import java.io.Closeable;

public interface CloseableSource extends Closeable {

  interface Listener {



  }

}
