/*
 * Something that can be linked to another Linkable.
 */
package app.core.common.shared.support.internal;

public interface Linkable {
    void link(Linkable linkable);
}
