/*
 * Room insertion adapter that writes a Home row into t_home. bind fills the eight placeholders in
 * the column order given by createQuery. Nullable text fields are bound as NULL, and the numeric
 * fields are bound directly.
 */
package app.core.common.shared.support.internal;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Home;

public final class HomeInsert extends EntityInsertionAdapter {
   public HomeInsert(DbHelper helper) {
      super(helper);
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      Home home = (Home) item;
      // A homeId of 0 reaches the table as NULL through nullif in the query, so only nonzero ids
      // are written as given.
      statement.bindLong(1, home.getHomeId());
      if (home.getLanguage() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, home.getLanguage());
      }

      if (home.getEtag() == null) {
         statement.bindNull(3);
      } else {
         // eTag, lastModified and langCountry are stored as their toString text, so their string
         // form is what a later read gets back.
         statement.bindString(3, home.getEtag().toString());
      }

      if (home.getLastModified() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, home.getLastModified().toString());
      }

      if (home.getCountry() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, home.getCountry());
      }

      if (home.getLangCountry() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, home.getLangCountry().toString());
      }

      // The menu ids are primitive longs bound without null checks.
      statement.bindLong(7, home.getMenuId());
      statement.bindLong(8, home.getMenuTempId());
   }

   @Override
   public String createQuery() {
      // OR REPLACE deletes any existing row that conflicts on a unique key and inserts this one in
      // its place.
      return "INSERT OR REPLACE INTO `t_home` (`homeId`,`language`,`eTag`,`lastModified`,`country`,`langCountry`,`menuId`,`menuTempId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
   }
}
