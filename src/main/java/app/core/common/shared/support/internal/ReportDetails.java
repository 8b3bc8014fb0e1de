/*
 * Abstract holder exposing a Crashlytics report together with a session id string.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public abstract class ReportDetails {

  public abstract CrashlyticsReport getReport();

  public abstract String getSessionId();

}
