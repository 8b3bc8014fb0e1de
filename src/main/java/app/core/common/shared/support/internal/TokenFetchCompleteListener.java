/*
 * Finishes starting a gRPC call once an async task hands back the client call. The call is stored
 * in the shared one-element array, headers are built from the channel's prefix plus optional
 * heartbeat, user agent and app id data, then the call is started, an observer task is queued on
 * the dispatcher and one message is requested.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

public final class TokenFetchCompleteListener implements OnCompleteListener {
  public final RpcObserver callback;
  /**
   * One-element holder also passed to StreamCallListener, so both see the call once onAuthComplete
   * stores it.
   */
  public final io.grpc.ClientCall[] call;
  public final RpcChannel aggregator;

  public TokenFetchCompleteListener(
      RpcChannel aggregator, StreamSupport.DispatchingObserver callback, io.grpc.ClientCall[] call) {
    this.aggregator = aggregator;
    this.call = call;
    this.callback = callback;
  }

  private void onAuthComplete(
      RpcChannel aggregator, RpcObserver callback, io.grpc.ClientCall[] call, io.grpc.ClientCall token) {
    // update value of call
    call[0] = token;

    StreamCallListener cbStart = new StreamCallListener(aggregator, callback, call);
    io.grpc.Metadata headers = new io.grpc.Metadata();
    headers.put(RpcChannel.API_CLIENT_HEADER, String.format("%s fire/%s grpc/", RpcChannel.CLIENT_LANGUAGE, "22.0.0"));
    headers.put(RpcChannel.RESOURCE_PREFIX_HEADER, aggregator.resourcePrefix);
    MetadataProvider metadataProvider = aggregator.metadataProvider;
    // Extra headers are added only when a provider exists and both its heartbeat and user agent
    // suppliers return a value; otherwise just the client and prefix headers are sent.
    if (metadataProvider != null) {
      HeaderMetadataProvider provider = (HeaderMetadataProvider) metadataProvider;
      InstanceSupplier<HeartBeatInfo> heartBeatInfo = provider.heartBeatInfo;
      if (heartBeatInfo.get() != null) {
        InstanceSupplier<UserAgentSource> userAgent = provider.userAgent;
        if (userAgent.get() != null) {
          int code = heartBeatInfo.get().getHeartBeatCode("fire-fst").getCode();
          if (code != 0) {
            headers.put(HeaderMetadataProvider.HEARTBEAT_KEY, Integer.toString(code));
          }
          headers.put(HeaderMetadataProvider.USER_AGENT_KEY, userAgent.get().getUserAgent());
          AppOptions options = provider.options;
          if (options != null) {
            String applicationId = options.applicationId;
            // An empty application id adds no header.
            if (applicationId.length() != 0) {
              headers.put(HeaderMetadataProvider.APP_ID_KEY, applicationId);
            }
          }
        }
      }
    }
    // All headers must be set before start is called. After that the observer task is queued, and
    // then request(1) is called on call[0].
    token.start(cbStart, headers);
    // The cast holds because the constructor accepts only a DispatchingObserver.
    StreamSupport.DispatchingObserver observer = (StreamSupport.DispatchingObserver) callback;
    ObserverTask task = new ObserverTask(observer, 2);
    observer.dispatcher.execute(task);

    call[0].request(1);
  }

  @Override
  public final void onComplete(Task task) {
    onAuthComplete(aggregator, callback, call, (io.grpc.ClientCall) task.getResult());
  }
}
