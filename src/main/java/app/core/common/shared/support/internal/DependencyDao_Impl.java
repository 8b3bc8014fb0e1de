/*
 * Reads and writes the dependency table through Room; each row links a work item (work_spec_id) to
 * one of its prerequisites (prerequisite_id). Every read method follows the same steps: acquire a
 * pooled query, bind the id or SQL NULL, assert that no suspending transaction is active, read the
 * cursor, and then close the cursor and release the query in a finally block. Inserts go through
 * the shared insertAdapter inside a transaction.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.model.DependencyDao;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.Dependency;

import java.util.ArrayList;

/** Data Access Object for Dependency. */
public final class DependencyDao_Impl implements DependencyDao {

  /**
   * The database that all queries and inserts use; it also supplies the transaction calls.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor from the same database and reused for every insert.
   */
  public final DependencyInsertAdapter insertAdapter;

  public DependencyDao_Impl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new DependencyInsertAdapter(database);
  }

  /**
   * Returns the ids of work items that list the given id as a prerequisite, one per row; the
   * result may be empty. The list is pre-sized to the cursor's row count.
   */
  public final ArrayList getDependentWorkIds(String id) {
    RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
    // A null id binds SQL NULL, and since prerequisite_id=NULL is never true in SQL, the result is
    // then empty.
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    // Throws if the calling thread is inside a suspending transaction, which keeps this blocking
    // read out of that context.
    database.assertNotSuspendingTransaction();
    Cursor queryResult = DBUtil.query(database, query, false);
    try {
      ArrayList result = new ArrayList<>(queryResult.getCount());
      while (queryResult.moveToNext()) {
        result.add(queryResult.getString(0));
      }
      return result;
    } finally {
      // Runs even when reading throws, so the cursor is always closed and the query is always
      // released back to the pool.
      queryResult.close();
      query.release();
    }
  }

  /**
   * True when no prerequisite of this work item appears in a workspec row whose state is not 2.
   * For example, two prerequisites both in state 2 give COUNT 0 and so true, while one in state 1
   * gives false. A work item with no dependency rows also gives true.
   */
  public final boolean hasCompletedAllPrerequisites(String id) {
    RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire(
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
            1);
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    Cursor queryResult = DBUtil.query(database, query, false);
    try {
      boolean result = false;
      // COUNT returns one row, so the false default matters only if the cursor comes back empty.
      if (queryResult.moveToFirst()) {
        result = queryResult.getInt(0) != 0;
      }
      return result;
    } finally {
      queryResult.close();
      query.release();
    }
  }

  /**
   * Inserts one row in its own transaction. setTransactionSuccessful is reached only if insert
   * does not throw, so endTransaction rolls back on failure.
   */
  public final void insertDependency(Dependency dependency) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(dependency);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the prerequisite ids of this work item, the reverse lookup of getDependentWorkIds.
   */
  public final ArrayList getPrerequisites(String id) {
    RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire("SELECT prerequisite_id FROM dependency WHERE work_spec_id=?", 1);
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    Cursor queryResult = DBUtil.query(database, query, false);
    try {
      ArrayList result = new ArrayList<>(queryResult.getCount());
      while (queryResult.moveToNext()) {
        result.add(queryResult.getString(0));
      }
      return result;
    } finally {
      queryResult.close();
      query.release();
    }
  }

  /**
   * True when at least one row names the id as a prerequisite; a null id gives false, because the
   * comparison never matches.
   */
  public final boolean hasDependents(String id) {
    RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1);
    if (id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    Cursor queryResult = DBUtil.query(database, query, false);
    try {
      boolean result = false;
      if (queryResult.moveToFirst()) {
        result = queryResult.getInt(0) != 0;
      }
      return result;
    } finally {
      queryResult.close();
      query.release();
    }
  }
}
