package app.core.common.shared.support.internal;

/**
 * Pairs a model class with the function that builds its instances from a RequestContext.
 */
public final class TypedFactory<T extends ModelType> {
    public final Class<T> type;
    public final FactoryFunction<RequestContext, T> factory;

    public TypedFactory(Class<T> cls, FactoryFunction<? super RequestContext, ? extends T> factoryFunction) {
        this.type = cls;
        // Stored with exact type arguments; the function only consumes RequestContext and yields T
        this.factory = (FactoryFunction<RequestContext, T>) (FactoryFunction) factoryFunction;
    }
}
