/*
 * Resolver that builds a VersionEntry from a fixed identifier and a name computed from the app
 * Context, which it takes from the Firebase component container when resolve is called.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class CredentialsFactory implements Resolver<InboxItemInfo> {
   public final String identifier;
   public final ComponentFactory.NameProvider suffixProvider;

   public CredentialsFactory(String identifier, ComponentFactory.NameProvider suffixProvider) {
      this.identifier = identifier;
      this.suffixProvider = suffixProvider;
   }

   @Override
   public Object resolve(ComponentContainer manager) {
      Context context = (Context)manager.get(Context.class);
      // The name is worked out on each call, so it reflects whatever Context the container gives
      // at that time.
      String v = this.suffixProvider.resolveName(context);
      return new VersionEntry(this.identifier, v);
   }
}
