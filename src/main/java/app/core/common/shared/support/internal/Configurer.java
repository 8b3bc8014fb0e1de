package app.core.common.shared.support.internal;

public interface Configurer {
   /**
    * Applies settings to the given options, whatever their type parameter.
    */
   void configure(Options<?> options);
}
