/*
 * Lookup contract returning a single instance, a Provider, a set or a set Provider for a requested
 * Class.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.inject.Provider;
import java.util.Set;

public interface DependencyContainer {

    <T> T get(Class<T> type);

    <T> Provider<T> getProvider(Class<T> type);

    <T> Provider<Set<T>> getSetProvider(Class<T> type);

    <T> Set<T> getSet(Class<T> type);
}
