package app.core.common.shared.support.internal;

public interface ResponseSink extends DataSink {

  /**
   * Called with each response, and implementations must also meet the DataSink contract.
   */
  void emit(ResponseData response);

}
