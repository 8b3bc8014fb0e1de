package app.core.common.shared.support.internal;

import java.util.Iterator;

public final class BlockSequence implements qe2<Object> {

  public final es0 block;

  public BlockSequence(es0 block) {
    this.block = block;
  }

  /**
   * Each call builds a new iterator driven by the same block.
   */
  @Override
  public Iterator<Object> iterator() {
    es0 block = this.block;
    u51.f(block, "block");
    re2 iterator = new re2<>();
    iterator.d = o02.j(block, iterator, iterator);
    return iterator;
  }
}
