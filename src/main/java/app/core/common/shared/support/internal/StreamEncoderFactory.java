/*
 * Builds EncoderImpl instances that share one buffer pool and one encoder provider, for a fixed
 * set of encodings given at construction. create checks the encoding first and, when it is not in
 * the set, throws IllegalArgumentException naming the supported set, so no encoder is built for
 * it.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.model.StreamEncoder;
import java.util.Set;

public final class StreamEncoderFactory implements EncoderFactory {
    public final Set<Encoding> supportedEncodings;
    public final BufferPool bufferPool;
    public final EncoderProvider encoder;

    public StreamEncoderFactory(Set supportedEncodings, ArrayBufferPool bufferPool, EncoderProvider encoder) {
        this.supportedEncodings = supportedEncodings;
        this.bufferPool = bufferPool;
        this.encoder = encoder;
    }

    @Override
    public final StreamEncoder create(String mediaType, Encoding encoding, EncoderOptions encoderOptions) {
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        }

        return new EncoderImpl<>(bufferPool, mediaType, encoding, encoderOptions,
                encoder);
    }
}
