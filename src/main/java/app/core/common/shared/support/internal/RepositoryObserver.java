package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.PickUpLocationDto;

import java.util.List;

/**
 * Observes the saved pick-up locations of the current country (kind 2). Each emission asks the
 * server again: the saved row travels with the request, so an unchanged ETag posts the saved
 * locations and a changed one stores the new list, which the query then emits.
 */
public final class RepositoryObserver implements Observer<Object> {
    public final int kind;
    public final PickUpLocationViewModel repository;
    public final MutableLiveData liveData;

    public RepositoryObserver(int kind, PickUpLocationViewModel repository, MutableLiveData liveData) {
        this.kind = kind;
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        List<PickUpLocationDto> rows = (List<PickUpLocationDto>) value;
        PickUpLocationDto saved = rows != null && !rows.isEmpty() ? rows.get(0) : null;
        repository.fetchPickupLocations(liveData, saved);
    }
}
