/*
 * Config flag that supplies a fixed metadata key and a fixed remote config key for the foreground
 * trace event count.
 */
package app.core.common.shared.support.internal;

/** Config flag for the count of foreground trace events. */
public final class ForegroundTraceEventCount extends ConfigFlag {

  private final String name = "com.google.firebase.perf.TraceEventCountForeground";
  private final String metricName = "fpr_rl_trace_event_count_fg";

  public static ForegroundTraceEventCount INSTANCE;

  @Override
  public final String getMetadataKey() {
    return this.name;
  }

  @Override
  public final String getRemoteConfigKey() {
    return this.metricName;
  }
}
