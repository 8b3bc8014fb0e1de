package app.core.common.shared.support.internal;

import android.content.Context;

public final class ComponentFactory {

    public interface NameProvider<T> {
        String resolveName(Context context);
    }

    /**
     * Builds an InboxItemInfo spec of type 1 whose factory always yields the same NamedValue.
     */
    public static ComponentSpec<?> createNamedComponent(String name, String packageName) {
        NamedValue namedValue = new NamedValue(name, packageName);
        ComponentSpec.Builder builder = ComponentSpec.builder(InboxItemInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(namedValue);
        return builder.build();
    }

    /**
     * Same spec shape, but it declares a Context dependency, and the name comes from nameProvider.
     */
    public static ComponentSpec<?> createProvidedComponent(String name, NameProvider<Context> nameProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(InboxItemInfo.class);
        builder.type = 1;
        builder.add(new DependencySpec(Context.class, 1, 0));
        builder.factory = new CredentialsFactory(name, nameProvider);
        return builder.build();
    }
}
