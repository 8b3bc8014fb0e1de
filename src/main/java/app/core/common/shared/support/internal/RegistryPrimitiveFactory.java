/*
 * Primitive factory backed by a PrimitiveRegistry: each getPrimitive call builds a new Primitive
 * for the requested class, and the supported types are the keys of the registry's factory map.
 */
package app.core.common.shared.support.internal;

import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * Factory responsible for creating an instance of a Primitive.
 */
public final class RegistryPrimitiveFactory implements PrimitiveFactoryRegistry.PrimitiveFactory {

  public final PrimitiveRegistry registry;

  public RegistryPrimitiveFactory(PrimitiveRegistry primitiveRegistry) {
    registry = primitiveRegistry;
  }

  @Override
  public final Primitive getPrimitive(Class clazz) throws GeneralSecurityException {
    try {
      return new Primitive<>(registry, clazz);
    } catch (IllegalArgumentException e) {
      // An unsupported class surfaces from the constructor as IllegalArgumentException and is
      // rethrown as a GeneralSecurityException.
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }

  @Override
  public final Primitive getPrimaryPrimitive() {
    // Uses the registry's primaryClass, and unlike getPrimitive it does not wrap an
    // IllegalArgumentException.
    return new Primitive<>(registry, registry.primaryClass);
  }

  @Override
  public final Class<?> getRegistryClass() {
    return registry.getClass();
  }

  @Override
  public final Set<Class<?>> getPrimitiveTypes() {
    return registry.primitiveFactories.keySet();
  }
}
