package app.core.common.shared.support.internal;

import java.util.Map;

public interface HttpDefaults {
   /**
    * Shared by all implementers and created once, when the interface is first initialised.
    */
   HeaderMap defaults = createDefaults();

   static HeaderMap createDefaults() {
      HeaderMap.Builder builder = new HeaderMap.Builder();
      return new HeaderMap(builder.entries);
   }

   Map<String, String> headers();
}
