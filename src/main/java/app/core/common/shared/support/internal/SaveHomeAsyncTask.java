/*
 * Background task that saves a home screen model to the Room database. It builds a Home row and
 * replaces the stored home row for the key made from language, menu id, menu-temp id and country.
 * It then builds one HomeWidgets row per data entry and replaces the stored widgets for that key.
 * Each delete and each insert runs in its own transaction through the DAO implementations' fields,
 * so a failure between steps leaves the earlier steps applied.
 */
package app.core.common.shared.support.internal;

import android.os.AsyncTask;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.Home;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;

import java.util.ArrayList;
import java.util.List;

public final class SaveHomeAsyncTask extends AsyncTask<HomeUIDataModel, Void, Boolean> {

    public SaveHomeAsyncTask() {
    }

    @Override
    public Boolean doInBackground(HomeUIDataModel... params) {
        // A null first argument skips all work and still reports true; calling with no arguments
        // throws ArrayIndexOutOfBoundsException.
        if (params[0] != null) {
            HomeUIDataModel homeUIDataModel = params[0];
            String language = homeUIDataModel.getLanguage();
            List<HomeJsonData> homeJsonDataList = homeUIDataModel.getData();
            Home home = new Home();
            home.setLanguage(language);
            home.setEtag(homeUIDataModel.getEtag());
            home.setLastModified(homeUIDataModel.getLastModified());
            home.setCountry(homeUIDataModel.getCountry());
            home.setMenuId(homeUIDataModel.getMenuId());
            home.setMenuTempId(homeUIDataModel.getMenuTempId());
            // The key joins language, menu id, menu-temp id and upper-cased country with #, e.g.
            // en, 12, 3, ae gives en#12#3#AE; a null country throws NullPointerException here.
            home.setLangCountry(language + "#" + homeUIDataModel.getMenuId() + "#" + homeUIDataModel.getMenuTempId() + "#" + homeUIDataModel.getCountry().toUpperCase());

            // Delete the stored home entry for this language, menu and country in one transaction.
            HomeDao homeDao = DbHelper.getInstance().homeDao();
            // Built the same way as the langCountry value above and bound as the delete
            // statement's only parameter.
            String homeKey = new StringBuilder(language).append("#").append(homeUIDataModel.getMenuId()).append("#").append(homeUIDataModel.getMenuTempId())
                    .append("#").append(homeUIDataModel.getCountry().toUpperCase()).toString();
            HomeDaoImpl homeDaoImpl = (HomeDaoImpl) homeDao;
            RoomDatabase homeDatabase = homeDaoImpl.database;
            // Room's check throws if this blocking call runs inside a coroutine transaction, and
            // it runs before the statement is acquired.
            homeDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteHomeStatement = homeDaoImpl.deleteStatement;
            // The shared statement is released in the finally block, so it goes back to Room even
            // when the delete throws.
            SupportSQLiteStatement deleteHome = deleteHomeStatement.acquire();
            if (homeKey == null) {
                deleteHome.bindNull(1);
            } else {
                deleteHome.bindString(1, homeKey);
            }
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            homeDatabase.beginTransaction();
            try {
                deleteHome.executeUpdateDelete();
                homeDatabase.setTransactionSuccessful();
            } finally {
                homeDatabase.endTransaction();
                deleteHomeStatement.release(deleteHome);
            }

            HomeDaoImpl insertHomeDao = (HomeDaoImpl) DbHelper.getInstance().homeDao();
            RoomDatabase insertHomeDatabase = insertHomeDao.database;
            insertHomeDatabase.assertNotSuspendingTransaction();
            // The insert runs after the delete has committed, so for a moment no home row exists
            // for this key.
            insertHomeDatabase.beginTransaction();
            try {
                // The home row is inserted before the widget rows are built, which read
                // home.getHomeId().
                insertHomeDao.insertAdapter.insert(home);
                insertHomeDatabase.setTransactionSuccessful();
            } finally {
                insertHomeDatabase.endTransaction();
            }

            List<HomeWidgets> homeWidgetsList = new ArrayList<>();
            // A null or empty data list gives an empty widget list, and the delete below still
            // clears the old widgets for the key.
            if (homeJsonDataList != null && homeJsonDataList.size() > 0) {
                for (HomeJsonData homeJsonData : homeJsonDataList) {
                    HomeWidgets homeWidgets = new HomeWidgets();
                    homeWidgets.setHomeId(home.getHomeId());
                    homeWidgets.setHomeWidget(homeJsonData);
                    homeWidgets.setLanguage(language);
                    homeWidgets.setSequence(homeJsonData.getSequence());
                    homeWidgets.setCountry(homeUIDataModel.getCountry());
                    homeWidgets.setMenuId(homeUIDataModel.getMenuId());
                    homeWidgets.setMenuTempId(homeUIDataModel.getMenuTempId());
                    // Missing unicode values are stored as an empty string.
                    homeWidgets.setUnicode((CartTextUtils.isEmpty(homeJsonData.getUnicode()) ? "" : homeJsonData.getUnicode()));
                    homeWidgets.setLangCountry(language + "#" + homeUIDataModel.getMenuId() + "#" + homeUIDataModel.getMenuTempId() + "#" + homeUIDataModel.getCountry().toUpperCase());
                    homeWidgetsList.add(homeWidgets);
                }
            }

            // Replace the stored widgets for the same key in one transaction each.
            HomeWidgetsDao homeWidgetsDao = DbHelper.getInstance().homeWidgetsDao();
            // Same key format as for the home row, built again here.
            String widgetsKey = new StringBuilder(language).append("#").append(homeUIDataModel.getMenuId()).append("#").append(homeUIDataModel.getMenuTempId())
                    .append("#").append(homeUIDataModel.getCountry().toUpperCase()).toString();
            HomeWidgetsDaoImpl homeWidgetsDaoImpl = (HomeWidgetsDaoImpl) homeWidgetsDao;
            RoomDatabase widgetsDatabase = homeWidgetsDaoImpl.database;
            widgetsDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteWidgetsStatement = homeWidgetsDaoImpl.deleteStatement;
            SupportSQLiteStatement deleteWidgets = deleteWidgetsStatement.acquire();
            if (widgetsKey == null) {
                deleteWidgets.bindNull(1);
            } else {
                deleteWidgets.bindString(1, widgetsKey);
            }
            widgetsDatabase.beginTransaction();
            try {
                deleteWidgets.executeUpdateDelete();
                widgetsDatabase.setTransactionSuccessful();
            } finally {
                widgetsDatabase.endTransaction();
                deleteWidgetsStatement.release(deleteWidgets);
            }

            HomeWidgetsDaoImpl insertWidgetsDao = (HomeWidgetsDaoImpl) DbHelper.getInstance().homeWidgetsDao();
            RoomDatabase insertWidgetsDatabase = insertWidgetsDao.database;
            insertWidgetsDatabase.assertNotSuspendingTransaction();
            insertWidgetsDatabase.beginTransaction();
            try {
                // All widget rows go in as one batch inside a single transaction, so either all
                // are inserted or none are.
                insertWidgetsDao.insertAdapter.insert(homeWidgetsList);
                insertWidgetsDatabase.setTransactionSuccessful();
            } finally {
                insertWidgetsDatabase.endTransaction();
            }
        }
        // Returns true whether or not anything was saved; errors show up as exceptions, never as
        // false.
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // onPostExecute runs on the main thread and only logs the result.
        Log.d("SaveHomeAsyncTask", "Home Data Saved -> " + result);
    }
}
