/*
 * Interface whose shared defaults constant is a Glide LazyHeaders built once, with no headers
 * added. Implementers supply headers().
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

public interface HttpDefaults {
   LazyHeaders defaults = createDefaults();

   static LazyHeaders createDefaults() {
      LazyHeaders.Builder builder = new LazyHeaders.Builder();
      return builder.build();
   }

   Map<String, String> headers();
}
