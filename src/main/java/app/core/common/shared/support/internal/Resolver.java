/*
 * Firebase ComponentFactory whose create forwards to resolve and casts the result to T, so
 * implementers write only resolve.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public interface Resolver<T> extends ComponentFactory<T> {
   Object resolve(ComponentContainer locator);

   @Override
   default T create(ComponentContainer container) {
      return (T) resolve(container);
   }
}
