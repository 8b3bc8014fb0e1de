/*
 * Runnable that holds a key and a payload, and when run hands both to the stored BiConsumer in a
 * single accept call.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.common.util.BiConsumer;

import java.util.regex.Pattern;

public final class BiConsumerTask implements Runnable {
    public final BiConsumer consumer;
    public final String key;
    public final Payload payload;

    public BiConsumerTask(BiConsumer biConsumer, String key, Payload payload) {
        this.consumer = biConsumer;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Reading this static field loads and initializes RegexHolder before the consumer runs.
        Pattern pattern = RegexHolder.PATTERN;
        this.consumer.accept(this.key, this.payload);
    }
}
