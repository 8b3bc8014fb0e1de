/*
 * Wraps an output stream so that every byte written is counted, both for the GraphRequest
 * currently being written and for the whole batch. The count is turned into onBatchProgress calls
 * on the batch's progress callbacks. Callers call setCurrentRequest before writing a request's
 * bytes. Each write goes through addProgress, which reports when enough new bytes have passed
 * since the last report or the batch size is reached. close sends a final report.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.RequestProgress;
import android.os.Handler;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.RequestOutputStream;
import com.facebook.internal.Validate;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProgressOutputStream extends FilterOutputStream implements RequestOutputStream {
    public static final int DEFAULT_VALUE;
    public final GraphRequestBatch callbackBatch;
    /**
     * Running total of bytes written through this stream across all requests.
     */
    public long bytesWritten;
    public RequestProgress currentProgress;
    /**
     * Expected size of the whole batch in bytes. Once bytesWritten reaches it, every later write
     * that adds bytes triggers a report.
     */
    public final long batchSize;
    /**
     * Per-request trackers. setCurrentRequest picks from this map, and close reports each of them.
     */
    public final Map<GraphRequest, RequestProgress> progressMap;
    /**
     * Minimum number of new bytes between two threshold-driven reports, read from FacebookSdk.
     */
    public final long progressThreshold;
    /**
     * bytesWritten as of the last report; reportProgress fires only once bytesWritten has moved
     * past it.
     */
    public long lastReportedBytes;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        out.write(buffer);
        addProgress((long) buffer.length);
    }

    public ProgressOutputStream(FilterOutputStream outputStream, GraphRequestBatch requestBatch, HashMap<GraphRequest, RequestProgress> map, long j) {
        super(outputStream);
        Intrinsics.checkNotNullParameter(map, "progressMap");
        this.callbackBatch = requestBatch;
        this.progressMap = map;
        this.batchSize = j;
        FacebookSdk sdkSettings = FacebookSdk.INSTANCE;
        Validate.sdkInitialized();
        // The threshold comes from FacebookSdk, so the SDK is initialized first.
        this.progressThreshold = FacebookSdk.getOnProgressThreshold();
    }

    @Override
    public final void setCurrentRequest(GraphRequest graphRequest) {
        RequestProgress requestProgress = null;
        if (graphRequest != null) {
            requestProgress = this.progressMap.get(graphRequest);
        }
        this.currentProgress = requestProgress;
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        out.write(buffer, offset, count);
        addProgress((long) count);
    }

    @Override
    public final void write(int i) throws IOException {
        out.write(i);
        addProgress(1);
    }

    @Override
    public final void close() throws IOException {
        // The wrapped stream is closed first, then every request tracker and the batch report what
        // remains. The batch report does nothing if no bytes arrived since the last one.
        super.close();
        for (RequestProgress progress : this.progressMap.values()) {
            progress.reportProgress();
        }
        reportProgress();
    }

    /**
     * Example with threshold 8192, batchSize 20000 and lastReportedBytes 0: a 5000-byte write
     * gives 5000 and no report. A further 4000 gives 9000, which is at least 8192, so a report
     * runs and lastReportedBytes becomes 9000.
     */
    public final void addProgress(long byteCount) {
        long total;
        RequestProgress requestProgress = this.currentProgress;
        if (requestProgress != null) {
            requestProgress.addProgress(byteCount);
        }
        total = this.bytesWritten + byteCount;
        this.bytesWritten = total;
        if (total >= this.lastReportedBytes + this.progressThreshold || this.bytesWritten >= this.batchSize) {
            reportProgress();
        }
    }

    public final void reportProgress() {
        if (this.bytesWritten > this.lastReportedBytes) {
            Iterable<GraphRequestBatch.Callback> iterable = this.callbackBatch.getCallbacks();
            final long written = this.bytesWritten;
            for (GraphRequestBatch.Callback batchCallback : iterable) {
                if (batchCallback instanceof GraphRequestBatch.OnProgressCallback) {
                    Handler handler = this.callbackBatch.getCallbackHandler();
                    // post's boolean result is boxed, so the direct call runs only when the batch
                    // has no handler; a handler whose post returns false still skips it. The
                    // posted lambda uses the snapshot in written, so it reports the count as of
                    // this call even if more bytes arrive before it runs.
                    if ((handler != null ? Boolean.valueOf(handler.post(() -> ((GraphRequestBatch.OnProgressCallback) batchCallback).onBatchProgress(callbackBatch, written, batchSize))) : null) == null) {
                        ((GraphRequestBatch.OnProgressCallback) batchCallback).onBatchProgress(callbackBatch, bytesWritten, batchSize);
                    }
                }
            }
            this.lastReportedBytes = this.bytesWritten;
        }
    }
}
