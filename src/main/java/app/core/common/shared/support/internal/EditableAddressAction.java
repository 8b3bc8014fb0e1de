package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;

import io.reactivex.functions.Action;

/**
 * Runs off the main thread when an address is opened for editing: the map may show once the
 * address is at hand, which the posted Event says.
 */
public final class EditableAddressAction implements Action {
    public final HomeWidgetsPresenter presenter;
    public final boolean editable;
    public final Address address;
    public final MutableLiveData task;

    public EditableAddressAction(HomeWidgetsPresenter presenter, boolean editable, Address address, MutableLiveData task) {
        this.presenter = presenter;
        this.editable = editable;
        this.address = address;
        this.task = task;
    }

    @Override
    public final void run() {
        task.postValue(new Event<>(editable && address != null));
    }
}
