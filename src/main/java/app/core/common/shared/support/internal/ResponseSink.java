/*
 * A DataSink that can also receive whole ResponseData objects through emit.
 */
package app.core.common.shared.support.internal;

import com.google.android.exoplayer2.upstream.DataSink;

public interface ResponseSink extends DataSink {

  void emit(ResponseData response);

}
