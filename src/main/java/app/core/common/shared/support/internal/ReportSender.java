package app.core.common.shared.support.internal;

import java.io.File;

/**
 * Sends stored crash reports (the reporting library is not served). A report that was handed on
 * is deleted from reportStore.
 */
public class ReportSender {
    public final ReportStore reportStore;

    public ReportSender(ReportStore reportStore) {
        this.reportStore = reportStore;
    }

    /**
     * Reports kept on disk, one file per session id.
     */
    public static class ReportStore {
        public final File directory;

        public ReportStore(File directory) {
            this.directory = directory;
        }

        public void deleteReport(String sessionId) {
            new File(directory, sessionId).delete();
        }
    }
}
