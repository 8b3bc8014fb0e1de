/*
 * Graph request callback that reports the outcome to a cached-profile callback. An error response
 * passes its exception to onFailure. A successful response stores its JSON under the access token
 * in ProfileInformationCache, then passes the JSON to onSuccess.
 */
package app.core.common.shared.support.internal;

import com.facebook.GraphResponse;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.internal.Utility;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class TokenCallbackAdapter implements GraphRequest.Callback {
   public final Utility.GraphMeRequestWithCacheCallback callback;
   public final String accessToken;

   public TokenCallbackAdapter(Utility.GraphMeRequestWithCacheCallback callback, String accessToken) {
      this.callback = callback;
      this.accessToken = accessToken;
   }

   @Override
   public final void onCompleted(GraphResponse reply) {
      Utility.GraphMeRequestWithCacheCallback callback = this.callback;
      // Throws NullPointerException naming $callback if no callback was captured; the token gets
      // the same check below.
      Intrinsics.checkNotNullParameter(callback, "$callback");
      String accessToken = this.accessToken;
      Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
      FacebookRequestError error = reply.getError();
      if (error != null) {
         callback.onFailure(error.getException());
      } else {
         JSONObject result = reply.getJSONObject();
         if (result == null) {
            // A reply with neither an error nor a JSON body throws here, and neither callback
            // method is invoked.
            throw new IllegalStateException("Required value was null.");
         }

         // The cache is written before onSuccess, so code run from onSuccess can already read the
         // entry for this token.
         ProfileInformationCache.putProfileInformation(accessToken, result);
         callback.onSuccess(result);
      }

   }
}
