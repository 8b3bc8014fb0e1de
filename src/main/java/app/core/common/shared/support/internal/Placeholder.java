/*
 * A final class with no members beyond its implicit default constructor.
 */
package app.core.common.shared.support.internal;

public final class Placeholder {}
