/*
 * Wraps a two-argument Kotlin function as a Sequence; each iterator() call hands the stored block
 * to SequencesKt.iterator, so every iteration runs the block afresh.
 */
package app.core.common.shared.support.internal;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class BlockSequence implements Sequence<Object> {

  public final Function2 block;

  public BlockSequence(Function2 block) {
    this.block = block;
  }

  @Override
  public Iterator<Object> iterator() {
    Function2 block = this.block;
    Intrinsics.checkNotNullParameter(block, "block");
    return SequencesKt.iterator(block);
  }
}
