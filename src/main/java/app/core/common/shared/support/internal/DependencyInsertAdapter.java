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
        // OR IGNORE skips a row that breaks a constraint instead of failing the insert.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Placeholders are 1-based and follow the column order: work_spec_id, then
        // prerequisite_id. Null fields bind SQL NULL.
        Dependency tentity = (Dependency) entity;
        String str = tentity.workSpecId;
        if (str == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, str);
        }
        String str2 = tentity.prerequisiteId;
        if (str2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, str2);
        }
    }
}
