/*
 * Closeable byte source declaring unsigned single-byte reads, bulk reads into a caller's array, a
 * position query and sub-views.
 */
package app.core.common.shared.support.internal;

import java.io.Closeable;

public interface RandomAccessBuffer extends Closeable
{    
    int readUnsignedByte();
    
    void readBytes(int position, int numberOfBytes, byte[] data);
    
    int getPosition();
    
    RandomAccessBuffer subView( int numberOfBytes );    
}
