/*
 * Declares a List that also accepts protobuf ByteString values and exposes raw elements, all
 * values and an unmodifiable view.
 */
package app.core.common.shared.support.internal;

import com.google.protobuf.ByteString;

import java.util.List;

public interface ProtoStringList extends List {
    void addByteString(ByteString byteString);

    Object getRaw(int i);

    List<?> getValues();

    ProtoStringList getUnmodifiableView();
}
