package app.core.common.shared.support.internal;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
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
import com.clevertap.android.sdk.pushnotification.PushConstants;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.single.SingleFlatMapPublisher;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.core.common.shared.support.internal.aq1;
import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.j1;
import app.core.common.shared.support.internal.kd2;
import app.core.common.shared.support.internal.kq1;
import app.core.common.shared.support.internal.mg;
import app.core.common.shared.support.internal.n60;
import app.core.common.shared.support.internal.nr0;
import app.core.common.shared.support.internal.os0;
import app.core.common.shared.support.internal.ph0;
import app.core.common.shared.support.internal.to0;
import app.core.common.shared.support.internal.us1;
import app.core.common.shared.support.internal.vq1;
import app.core.common.shared.support.internal.wo0;
import app.core.common.shared.support.internal.zy;

/**
 * One class serves many callback interfaces: type picks the branch in accept(Object) and
 * a(Object), and target is cast to whatever that branch expects, so a mismatched type and target
 * pairing fails with ClassCastException.
 */
public final class MultiTypeCallback
    implements j1, zy, nr0, ValidationUtils.CountryValidationListener,
        mg, os0, us1, ph0.a, OnCompleteListener {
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
        // The items are set before onLoaded is signalled, so anything reacting to the load sees
        // the new list.
        menuRepository.menuItems.i((List) t);
        LoadingTracker.getInstance().onLoaded();
        return;
      }

      case 5: {
        final AddToCartView addToCartView = (AddToCartView) target;
        int i = ((QuantityChange) (((Event<QuantityChange>) t).peekContent())).getQuantity();
        addToCartView.quantityView.setText(String.valueOf(i));
        return;
      }

      case 7: {
        final CartRepository cartRepository = (CartRepository) target;
        final PreviouslyOrderedProducts products = (PreviouslyOrderedProducts) t;
        final PreviouslyOrderedProductsDaoImpl dao =
            (PreviouslyOrderedProductsDaoImpl) cartRepository.dataManager.database.previouslyOrderedProductsDao();
        final RoomDatabase db = dao.db;
        // The finally below makes db.f() run even when the insert or db.i() throws; db.i() is
        // reached only after a successful insert.
        db.b();
        db.c();
        try {
          dao.insertionAdapter.e(products);
          db.i();
        } finally {
          db.f();
        }
        return;
      }

      // Every type other than 2, 5 and 7 lands here and treats target as a CartViewModel.
      default:
        ((CartViewModel) target).cartItems.addAll((List) t);
        return;
    }
  }

  @Override
  public final void accept(Object t, Object error) {
    final FetchUserProperties properties = (FetchUserProperties) this.target;
    final List list = (List) t;
    // The list is passed on only when error is null; on failure it is dropped and no callback
    // runs.
    if ((Throwable) error == null) {
      properties.listenerContext.i(list);
    }
  }

  @Override public final void onValidation(ContrySpecificValidation t) {
    ((DeliveryPickupFragment) (this.target)).handleCountryValidation(t);
  }

  /**
   * An empty query returns the whole search history in insertion order, since it is a
   * LinkedHashSet; any other query filters a copy of the history asynchronously.
   */
  @Override public final Object apply(Object t) {
    final HomeViewModel homeViewModel = (HomeViewModel) this.target;
    final String query = (String) t;
    final SearchRepository repository = homeViewModel.repository;
    final boolean empty = TextUtil.isEmpty(query);
    final LinkedHashSet searchHistory = repository.searchHistory;
    LiveData liveData;
    if (empty) {
      final fm1 mutableLiveData = new fm1<>();
      liveData = mutableLiveData;
      mutableLiveData.l(new ArrayList<>(searchHistory));
    } else {
      // Copying takes a snapshot, so later changes to the history do not affect this search.
      final ArrayList list = new ArrayList<>(searchHistory);
      final ObservableSubscribeOn subscribeOn = aq1.f(list).j(kd2.a_4);
      final QueryCallback filter = new QueryCallback(query, 9);
      final vq1 single = new kq1<>(subscribeOn, filter).e(new MapperCallback(25)).k();
      final FlatMapCallback flatMap = new FlatMapCallback(27);
      final SingleFlatMapPublisher publisher = new SingleFlatMapPublisher<>(single, flatMap);
      final TargetCallback resultCallback = new TargetCallback(repository.searchResults, 8);
      final wo0 flowable = new wo0<>(publisher, resultCallback);
      final NextCallback onNext = new NextCallback(20);
      final ErrorCallback onError = new ErrorCallback(26);
      final Functions.c onComplete = Functions.b;
      final FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
      if (onSubscribe == null) {
        throw new NullPointerException("onSubscribe is null");
      }
      flowable.b(new LambdaSubscriber<>(onNext, onError, onComplete, onSubscribe));
      final FallbackCallback fallback = new FallbackCallback(24);
      new to0<>(flowable, fallback);
      liveData = new LiveDataReactiveStreams.PublisherLiveData<>(flowable);
    }
    return liveData;
  }

  @Override public final Object a(Object t) {
    final int type = this.type;
    final Object target = this.target;
    switch (type) {
      case 3:
        PrefManager prefManager = (PrefManager) target;
        final Object t2 = t;
        // The comparison ignores case, so a country of "AE" matches a slug of "ae".
        Boolean sameCountry = Boolean.valueOf(
            ((ContrySpecificValidation) t2).getCountry().equalsIgnoreCase(prefManager.getCountrySlug()));
        return sameCountry;

      default:
        final Object t3 = t;
        // Yields -1 when the user is not in the list.
        Integer index = Integer.valueOf(((List) target).indexOf((UserModel) t3));
        return index;
    }
  }

  @Override
  public final void c(Object t) {
    final DefaultDrmSessionManager.MissingSchemeDataException missingSchemeDataException =
        (DefaultDrmSessionManager.MissingSchemeDataException) this.target;

    ((n60) t).e(missingSchemeDataException);
  }

  @Override
  public final void onComplete(Task task) {
    final OnSlotSelectedListener listener = (OnSlotSelectedListener) this.target;
    if (task.isSuccessful()) {
      final CheckOutFragment checkOutFragment = (CheckOutFragment) listener;
      Log.e("CheckOutFragment", "onAuthenticationSuccess: ");
      if (checkOutFragment.paymentMode == 9) {
        checkOutFragment.processPayment(checkOutFragment.paymentData);
      }
    } else {
      final CheckOutFragment checkOutFragment2 = (CheckOutFragment) listener;
      checkOutFragment2.firestoreSessionId = null;
      if (checkOutFragment2.paymentMode == 9) {
        checkOutFragment2.showSnackbar(checkOutFragment2.getString(com.kfc.me.R.string.txt_something_went_wrong));
      }
    }
  }

  /**
   * The result t is ignored. Afterwards d gains a_4 minus each provider's push type, e.g. d empty,
   * a_4 [X, Y], c_3 types [X] gives [Y].
   */
  @Override
  public final void onSuccess(Object t) {
    final com.clevertap.android.sdk.pushnotification.f providers =
        (com.clevertap.android.sdk.pushnotification.f) this.target;
    final ArrayList<PushConstants.PushType> pushTypes = providers.d;
    pushTypes.addAll(providers.a_4);
    for (final com.clevertap.android.sdk.pushnotification.a next : providers.c_3) {
      // ArrayList.remove drops only the first match, so a type present twice in d keeps one copy.
      pushTypes.remove(next.getPushType());
    }
  }

  @Override public final void run() {
    final fm1 mutableLiveData = (fm1) this.target;

    int defaultMode = MyFcmMessageListenerService.defaultMode;
    mutableLiveData.i(Boolean.TRUE);
    Log.d("TASK", "Finished");
  }
}
