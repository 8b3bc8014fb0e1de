/*
 * Consumes camera-motion samples and forwards the decoded rotations to a listener. render reads
 * ahead of the playback position and turns each 16-byte sample into three floats. Each rotation is
 * reported with a timestamp made relative to the offset saved in onStreamChanged. The listener
 * arrives through handleMessage and may be absent, in which case samples are still read and
 * dropped. Disabling or a position reset clears the read-ahead mark and tells the listener to
 * reset.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {

    public final DecoderInputBuffer inputBuffer;
    public final FormatHolder formatHolder;
    public final ParsableByteArray scratchParser;
    public long streamOffsetUs;
    public CameraMotionListener cameraMotionListener;
    /**
     * Timestamp of the last sample read; render keeps reading while this lags the position plus
     * 100 ms.
     */
    public long lastTimestampUs;

    public CameraMotionRenderer() {
        super(5);
        formatHolder = new FormatHolder();
        inputBuffer = new DecoderInputBuffer(1);
        scratchParser = new ParsableByteArray();
    }

    @Override
    public String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public int supportsFormat(Format format) {
        // Claims only samples with this exact MIME type; any other format, including one with a
        // null MIME type, yields 0.
        return "application/x-camera-motion".equals(format.sampleMimeType) ? 4 : 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == 7) {
            cameraMotionListener = (CameraMotionListener)message;
        }

    }

    @Override
    public void onDisabled() {
        lastTimestampUs = 0L;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }

    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) throws ExoPlaybackException {
        streamOffsetUs = offsetUs;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        // Without this, a backward seek would leave lastTimestampUs ahead of positionUs + 100000,
        // and the loop would read nothing until playback caught up.
        lastTimestampUs = 0L;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }

    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Reads 100 ms ahead: at positionUs 2,000,000, samples are read until one stamped at or
        // past 2,100,000 arrives.
        while(!hasReadStreamToEnd() && lastTimestampUs < positionUs + 100000L) {
            inputBuffer.clear();
            // Stops this pass when readSource returns anything but -4 or the sample marks end of
            // stream; the next render call tries again.
            if (this.readSource(this.formatHolder, this.inputBuffer, 0) != -4 || this.inputBuffer.isEndOfStream()) {
                return;
            }

            ((Buffer) inputBuffer.data).flip();
            // Set before the listener check, so the read-ahead advances even when no listener is
            // attached.
            lastTimestampUs = inputBuffer.timeUs;
            if (cameraMotionListener != null) {
                ByteBuffer data = inputBuffer.data;
                float[] rotation = null;
                // Only 16-byte payloads are decoded: a 4-byte prefix is skipped and three
                // big-endian ints become float bits; any other size gives no callback.
                if (data.remaining() == 16) {
                    byte[] dataArray = data.array();
                    int size = data.limit();
                    scratchParser.reset(dataArray, size);
                    scratchParser.setPosition(data.arrayOffset() + 4);
                    rotation = new float[3];

                    for(int i = 0; i < 3; ++i) {
                        rotation[i] = Float.intBitsToFloat(scratchParser.readInt());
                    }
                }

                if (rotation != null) {
                    CameraMotionListener listener = cameraMotionListener;
                    int sdkInt = Util.SDK_INT;
                    // Reports a stream-relative time: a sample at 5,000,000 with offset 1,000,000
                    // is reported as 4,000,000.
                    listener.onCameraMotion(lastTimestampUs - streamOffsetUs, rotation);
                }
            }
        }

    }
}
