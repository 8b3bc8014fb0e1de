/*
 * Single-method callback that receives Glide request options so the caller can adjust them.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.request.BaseRequestOptions;


public interface Configurer {
   void configure(BaseRequestOptions<?> options);
}
