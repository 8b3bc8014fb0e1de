package app.core.common.shared.support.internal;

/**
 * A crash report together with the id of the session it belongs to (the reporting library is not
 * served).
 */
public class ReportWithId {
    public final String sessionId;

    public ReportWithId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
