package app.core.common.shared.support.internal;

/**
 * Lets add() elements without doing very frequent array copies.
 *
 */
public final class ChunkedArrayList<E> {
  private static final int INITIAL_CHUNK_CAPACITY = 4;

  public final Object[] firstChunk = new Object[INITIAL_CHUNK_CAPACITY + 1];
  public final Object[] head = firstChunk;
  public int size;
  public Object[] currentChunk = firstChunk;

  @SuppressWarnings("unchecked")
  public final void add(E proto) {
    int index = size;
    Object[] chunk = currentChunk;
    if (index == INITIAL_CHUNK_CAPACITY) {
      // next element is at the start of a new chunk
      Object[] newChunk = new Object[INITIAL_CHUNK_CAPACITY + 1];
      // last element of each chunk points to the next chunk
      chunk[INITIAL_CHUNK_CAPACITY] = newChunk;
      currentChunk = newChunk;
      chunk = newChunk;
      index = 0;
    }
    chunk[index] = proto;
    size = index + 1;
  }

}
