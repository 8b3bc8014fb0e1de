package app.core.common.shared.support.internal;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Finishes a Graph request for an access token: it reports the error, or caches the JSON result
 * under the token and reports success.
 */
public final class TokenCallbackAdapter implements GraphRequest.b {
   public final GraphUtility.AccessTokenCallback callback;
   public final String accessToken;

   public TokenCallbackAdapter(GraphUtility.AccessTokenCallback callback, String accessToken) {
      this.callback = callback;
      this.accessToken = accessToken;
   }

   @Override
   public final void b(GraphReply reply) {
      GraphUtility.AccessTokenCallback callback = this.callback;
      NullChecks.checkNotNullParameter(callback, "$callback");
      String accessToken = this.accessToken;
      NullChecks.checkNotNullParameter(accessToken, "$accessToken");
      FacebookRequestError error = reply.error;
      if (error != null) {
         callback.onError(error.j);
      } else {
         ConcurrentHashMap<String, JSONObject> cache = AccessTokenStore.cache;
         JSONObject result = reply.jsonObject;
         // A reply with neither an error nor a JSON body throws, and the callback never fires.
         if (result == null) {
            throw new IllegalStateException("Required value was null.");
         }

         // Cached before the callback, so code run by onSuccess already sees the entry.
         AccessTokenStore.cache.put(accessToken, result);
         callback.onSuccess(result);
      }

   }
}
