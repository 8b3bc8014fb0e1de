package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;

/**
 * Passes the reply of an address request on: the address of a success to registerAddressResult
 * (kind 8, a new address) or editAddressResult (kind 6, an edited one, which replaces the saved
 * one kept on the device); a failure to events.
 */
public final class RegisterAddressConsumer implements Observer<Object> {
    public final StoreLocationViewModel viewModel;
    public final int kind;

    public RegisterAddressConsumer(StoreLocationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Result<Address> result = (Result<Address>) value;
        if (!result.isSuccessful()) {
            viewModel.events.setValue(new Event<>(result.getFailureResponse()));
        } else if (kind == 8) {
            viewModel.registerAddressResult.setValue(result.getData());
        } else {
            Completable.fromRunnable(new TaskDispatcher(4, new AddressController(AppComponent.getInstance()), result.getData())).subscribeOn(RxSchedulers.IO).subscribe(new CallbackCompletableObserver(new TaskDispatcher3(15), Functions.EMPTY_ACTION));
            viewModel.editAddressResult.setValue(result.getData());
        }
    }
}
