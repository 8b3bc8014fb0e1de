/*
 * Implements several callback interfaces in one object, whose behaviour depends on the type number
 * and the target it was built with. Each callback method casts target to the class it needs, and
 * only accept(Object) and apply(Object) switch on type. The branches move data from reactive
 * streams and tasks into repositories, LiveData, Room and views. For type 0, apply builds a
 * filtered search pipeline over pending entries and returns its results as LiveData.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.entity.PreviouslyOrderedProducts;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.util.ValidationUtils;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.flowable.FlowableDoAfterNext;
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.single.SingleFlatMapPublisher;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One class serves many callback interfaces: type picks the branch in accept(Object) and
 * apply(Object), and target is cast to whatever that branch expects, so a mismatched type and target
 * pairing fails with ClassCastException.
 */
public final class MultiTypeCallback
    implements Consumer, Action, ValidationUtils.CountryValidationListener,
        BiConsumer, Function, io.reactivex.functions.Function, ListenerSet.Event, OnCompleteListener {
  /**
   * Read only by accept(Object) and apply(Object); the other callback methods ignore it.
   */
  public final int type;
  public final Object target;

  public MultiTypeCallback(final Object target, final int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void accept(Object t) {
    final int type = this.type;
    final Object target = this.target;
    switch (type) {
      case 2: {
        final MenuRepository menuRepository = (MenuRepository) target;
        // postValue lets this branch run off the main thread, and onLoaded is reported once the
        // value is queued, not once observers receive it.
        menuRepository.categoriesLiveData.postValue((List) t);
        LoadingTracker.getInstance().onLoaded();
        return;
      }

      case 5: {
        final AddToCartView addToCartView = (AddToCartView) target;
        // Example: a QuantityChange holding 3 sets the quantity text to "3".
        int i = ((QuantityChange) (((Event<QuantityChange>) t).peekContent())).getQuantity();
        addToCartView.quantityView.setText(String.valueOf(i));
        return;
      }

      case 7: {
        final CartRepository cartRepository = (CartRepository) target;
        final PreviouslyOrderedProducts products = (PreviouslyOrderedProducts) t;
        // The DAO is cast to its implementation so that this branch can run the insert through
        // insertionAdapter inside a transaction it manages itself.
        final PreviouslyOrderedProductsDaoImpl dao =
            (PreviouslyOrderedProductsDaoImpl) cartRepository.dataManager.database.previouslyOrderedProductsDao();
        final RoomDatabase db = dao.db;
        // The finally below makes endTransaction run even when the insert or setTransactionSuccessful
        // throws; setTransactionSuccessful is reached only after a successful insert.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
          dao.insertionAdapter.insert(products);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return;
      }

      // Every type other than 2, 5 and 7 lands here and appends the list to cartItems.
      default:
        ((CartViewModel) target).cartItems.addAll((List) t);
        return;
    }
  }

  @Override
  public final void accept(Object t, Object error) {
    final CartRepository properties = (CartRepository) this.target;
    final List list = (List) t;
    // A non-null error leaves cartItemsSubject unchanged, so the list is posted only on success.
    if ((Throwable) error == null) {
      properties.cartItemsSubject.postValue(list);
    }
  }

  @Override public final void onValidation(ContrySpecificValidation t) {
    ((DeliveryPickupFragment) (this.target)).handleCountryValidation(t);
  }

  /**
   * Type 3 returns whether the validated country equals the stored slug, ignoring case; for
   * example "AE" against "ae" gives true. Type 0 falls through to the search below. Any other type
   * returns the item's index in the target list, or -1 when the item is absent.
   */
  @Override public final Object apply(Object t) {
    final int type = this.type;
    final Object target = this.target;
    switch (type) {
      case 3:
        PrefManager prefManager = (PrefManager) target;
        Boolean sameCountry = Boolean.valueOf(
            ((ContrySpecificValidation) t).getCountry().equalsIgnoreCase(prefManager.getCountrySlug()));
        return sameCountry;

      case 0:
        // The location search below.
        break;

      default:
        Integer index = Integer.valueOf(((List) target).indexOf((UserModel) t));
        return index;
    }
    // Only type 0 reaches this point, with target a HomeViewModel and t the query string.
    final HomeViewModel homeViewModel = (HomeViewModel) this.target;
    final String query = (String) t;
    final LocationSelectionRepository repository = homeViewModel.repository;
    final boolean empty = NetworkUtils.isEmpty(query);
    final LinkedHashSet searchHistory = repository.pendingCalls;
    LiveData liveData;
    // An empty query skips the stream and returns a LiveData that already holds a copy of
    // pendingCalls; setValue must be called on the main thread.
    if (empty) {
      final MutableLiveData mutableLiveData = new MutableLiveData<>();
      liveData = mutableLiveData;
      mutableLiveData.setValue(new ArrayList<>(searchHistory));
    } else {
      // The stream iterates a snapshot of pendingCalls, so later changes to the set do not affect
      // this search.
      final ArrayList list = new ArrayList<>(searchHistory);
      final Observable subscribeOn = Observable.fromIterable(list).subscribeOn(Schedulers.computation());
      final QueryCallback filter = new QueryCallback(query, 9);
      // Entries that pass QueryCallback are mapped by MapperCallback and gathered into one list,
      // which is then flat-mapped into a Flowable. After each emission, a TargetCallback whose
      // target is repository.searchResults receives the item.
      final Single single = new ObservableFilter<>(subscribeOn, filter).map(new MapperCallback(25)).toList();
      final FlatMapCallback flatMap = new FlatMapCallback(27);
      final SingleFlatMapPublisher publisher = new SingleFlatMapPublisher<>(single, flatMap);
      final TargetCallback resultCallback = new TargetCallback(repository.searchResults, 8);
      final Flowable flowable = new FlowableDoAfterNext<>(publisher, resultCallback);
      final NextCallback onNext = new NextCallback(20);
      final ErrorCallback onError = new ErrorCallback(26);
      final Action onComplete = Functions.EMPTY_ACTION;
      final FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
      if (onSubscribe == null) {
        throw new NullPointerException("onSubscribe is null");
      }
      // This subscription starts the pipeline now and requests unbounded items. The returned
      // LiveData subscribes to the same cold Flowable separately, through the error wrapper where
      // FallbackCallback supplies a value on error, so the pipeline runs again for that
      // subscription.
      flowable.subscribe(new LambdaSubscriber<>(onNext, onError, onComplete, onSubscribe));
      final FallbackCallback fallback = new FallbackCallback(24);
      liveData = new LiveDataReactiveStreams.PublisherLiveData<>(new FlowableOnErrorReturn<>(flowable, fallback));
    }
    return liveData;
  }

  @Override
  public final void invoke(Object t) {
    // The stored exception is passed to every dispatcher that this callback is invoked with.
    final DefaultDrmSessionManager.MissingSchemeDataException missingSchemeDataException =
        (DefaultDrmSessionManager.MissingSchemeDataException) this.target;

    ((DrmSessionEventListener.EventDispatcher) t).drmSessionManagerError(missingSchemeDataException);
  }

  @Override
  public final void onComplete(Task task) {
    final OnSlotSelectedListener listener = (OnSlotSelectedListener) this.target;
    // Success and failure both act on the UI only at checkout step 9. Failure always clears
    // firestoreSessionId first, at any step. At step 9, success calls processPayment with the
    // saved paymentData, and failure shows the generic error snackbar.
    if (task.isSuccessful()) {
      final CheckOutFragment checkOutFragment = (CheckOutFragment) listener;
      Log.e("CheckOutFragment", "onAuthenticationSuccess: ");
      if (checkOutFragment.checkoutStep == 9) {
        checkOutFragment.processPayment(checkOutFragment.paymentData);
      }
    } else {
      final CheckOutFragment checkOutFragment2 = (CheckOutFragment) listener;
      checkOutFragment2.firestoreSessionId = null;
      if (checkOutFragment2.checkoutStep == 9) {
        checkOutFragment2.showSnackbar(checkOutFragment2.getString(com.kfc.me.R.string.txt_something_went_wrong));
      }
    }
  }

  @Override public final void run() {
    final MutableLiveData mutableLiveData = (MutableLiveData) this.target;

    int defaultMode = MyFcmMessageListenerService.defaultMode;
    // postValue allows this to run on a background thread, and observers receive TRUE later on the
    // main thread.
    mutableLiveData.postValue(Boolean.TRUE);
    Log.d("TASK", "Finished");
  }
}
