package app.core.common.shared.support.internal;

public interface Resolver<T> {
   /**
    * Builds the value for T from the locator; the result comes back untyped.
    */
   Object resolve(ServiceLocator locator);
}
