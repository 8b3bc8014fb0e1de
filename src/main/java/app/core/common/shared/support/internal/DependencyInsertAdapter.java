/*
 * Supplies the insert statement and the column bindings that Room uses to write Dependency rows.
 * Because of OR IGNORE, a row that breaks a table constraint, such as a duplicate key, is skipped
 * instead of raising an error.
 */
package app.core.common.shared.support.internal;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class DependencyInsertAdapter extends EntityInsertionAdapter {

    public DependencyInsertAdapter(RoomDatabase room) {
        super(room);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Binds work_spec_id to parameter 1 and prerequisite_id to parameter 2, matching the
        // column order in createQuery; a null field binds SQL NULL.
        Dependency dependency = (Dependency) entity;
        String workSpecId = dependency.workSpecId;
        if (workSpecId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workSpecId);
        }
        String prerequisiteId = dependency.prerequisiteId;
        if (prerequisiteId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, prerequisiteId);
        }
    }
}
