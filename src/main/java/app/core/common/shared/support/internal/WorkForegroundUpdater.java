package app.core.common.shared.support.internal;

import androidx.work.impl.WorkDatabase;

import app.core.common.shared.support.internal.k23;
import app.core.common.shared.support.internal.od1;
import app.core.common.shared.support.internal.op0;
import app.core.common.shared.support.internal.pp0;
import app.core.common.shared.support.internal.tn2;

/**
 * Holds the processor, task executor and work spec DAO given at construction; it keeps no other
 * state.
 */
public final class WorkForegroundUpdater implements pp0 {

  static {
    od1.e("WMFgUpdater");
  }

  public final op0 processor;

  public final tn2 taskExecutor;

  public final k23 workSpecDao;

  public WorkForegroundUpdater(WorkDatabase workDatabase, op0 processor, tn2 internalWorkImpl) {
    this.processor = processor;
    this.taskExecutor = internalWorkImpl;
    // The DAO is read from the database once here and fixed for this instance.
    this.workSpecDao = workDatabase.o();
  }
}
