/*
 * Builds Firebase components that each contribute one InboxItemInfo to a set: either a fixed
 * VersionEntry from a name and package name, or one made at runtime by CredentialsFactory, which
 * requires a Context from the container.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class ComponentFactory {

    public interface NameProvider<T> {
        String resolveName(Context context);
    }

    public static Component<?> createNamedComponent(String name, String packageName) {
        InboxItemInfo namedValue = new VersionEntry(name, packageName);
        return Component.intoSet(namedValue, InboxItemInfo.class);
    }

    public static Component<?> createProvidedComponent(String name, NameProvider<Context> nameProvider) {
        Component.Builder<InboxItemInfo> builder = Component.intoSetBuilder(InboxItemInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(new CredentialsFactory(name, nameProvider));
        return builder.build();
    }
}
