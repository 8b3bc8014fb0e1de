/*
 * Creates a CreatedInstance from an id, a RouteState and an Environment.
 */
package app.core.common.shared.support.internal;

public interface RouteInstanceFactory {
  CreatedInstance create(String id, RouteState routeState, Environment environment);
}
