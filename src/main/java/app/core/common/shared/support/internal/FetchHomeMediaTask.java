/*
 * A background task that loads the saved home row for the current menu cache key. It picks the
 * first widget whose type equals group, ignoring case, and that has media. It posts that media to
 * the event LiveData, or an empty list when no widget qualifies.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.HomeWidgetsUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * Runs on a background thread (kind 0): reads the saved home of the current language and country
 * and posts the media of its widget whose type is the group. The list is empty when no such
 * widget is saved.
 */
public final class FetchHomeMediaTask implements Action {
    public final PickUpLocationViewModel repository;
    public final int kind;
    public final String group;
    public final MutableLiveData<Event<List<Medium>>> event;

    public FetchHomeMediaTask(PickUpLocationViewModel repository, int kind, String group, MutableLiveData<Event<List<Medium>>> event) {
        this.repository = repository;
        this.kind = kind;
        this.group = group;
        this.event = event;
    }

    @Override
    public final void run() {
        HomeDaoImpl homeDao = (HomeDaoImpl) repository.host.database.homeDao();
        String cacheKey = PrefManager.getInstance().getMenuCacheKey();
        // The langCountry value is the menu cache key; a null key binds SQL NULL, which no
        // equality comparison matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  T_HOME WHERE langCountry=?", 1);
        if (cacheKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, cacheKey);
        }
        HomeWidgetsUiDto home = new HomeWidgetsCallable(homeDao, query).call();
        List<Medium> media = new ArrayList<>();
        if (home != null && home.getHomeWidgets() != null) {
            for (HomeWidgets widgets : home.getHomeWidgets()) {
                HomeJsonData widget = widgets.getHomeWidget();
                // The match ignores case, so group "banner" picks a widget typed "BANNER"; a
                // matching widget without media is passed over and the search goes on.
                if (widget != null && group.equalsIgnoreCase(widget.getWidgetType()) && widget.getMedia() != null) {
                    media.addAll(widget.getMedia());
                    // Only the media of the first widget that qualifies is taken.
                    break;
                }
            }
        }
        // postValue is used because run executes off the main thread; the Event wrapper lets an
        // observer mark the list as handled.
        event.postValue(new Event<>(media));
    }
}
