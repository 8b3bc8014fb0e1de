/*
 * Turns the contents of an ExoPlayer metadata input buffer into a Metadata object.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataDecoder {
    Metadata decode(MetadataInputBuffer buffer);
}
