/*
 * One class implements many single-method callback interfaces, and the int kind chosen at
 * construction picks the branch taken in accept and run. Most branches only cast the incoming
 * value and return; kind 13 logs the throwable as an addCartItem error. apply deduplicates product
 * DTOs by id into a new LiveData. onCompleted turns on DataFilterManager when the fetched app
 * settings hold restrictive parameters, and onFailure logs a fixed message. The other methods
 * ignore kind.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.tasks.OnFailureListener;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class MenuCallbackDispatcher implements Action, OnFailureListener, ValueConsumer, Consumer, Function,
    FeatureManager.Callback, ValueListener, ActivityResultCallback {

  /**
   * Selects the branch in accept and run. Kinds not listed in accept fall to default, which casts
   * the value to Throwable, so a non-Throwable value there throws ClassCastException.
   */
  public final int kind;

  public MenuCallbackDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 8, 9, 11, 12 -> {
        Throwable it = (Throwable) value;
        return;
      }

      case 13 -> {
        // Kind 13 is the only accept branch that records anything; it logs under tag MenuRepo with
        // the stack trace.
        Log.e("MenuRepo", "addCartItem: ", (Throwable) value);
        return;
      }

      case 14, 16, 19 -> {
        Throwable it = (Throwable) value;
        return;
      }

      case 20 -> {
        List list = (List) value;
        return;
      }

      case 21 -> {
        Throwable it = (Throwable) value;
        int noFlag = SearchItemFragment.NO_FLAG;
        return;
      }

      case 22 -> {
        Throwable throwable = (Throwable) value;
        return;
      }

      default -> {
        Throwable e = (Throwable) value;
        return;
      }

    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object apply(Object value) {
    // Expects a List of ProductUiDto; any other element type fails with ClassCastException in the
    // loop.
    List dtos = (List) value;
    MutableLiveData result = new MutableLiveData<>();

    // Keep only the first product for each id
    HashMap uniqueMap = new HashMap<>();

    // The first DTO seen for an id wins; e.g. [A(id 1), B(id 2), C(id 1)] keeps A and B. Output
    // order follows HashMap iteration, not input order.
    for (ProductUiDto dto : (List<ProductUiDto>) dtos) {
      if (!uniqueMap.containsKey(dto.getProductDbDto().getId())) {
        uniqueMap.put(dto.getProductDbDto().getId(), dto);
      }
    }

    // setValue requires the main thread (LiveData throws otherwise), so apply must be called from
    // it.
    result.setValue(new ArrayList<>(uniqueMap.values()));

    return result;
  }

  @Override
  public void onCompleted(boolean enabled) {
    // A false result from the feature check leaves DataFilterManager untouched.
    if (enabled) {
      DataFilterManager filterManager = DataFilterManager.INSTANCE;
      // Two separate shield checks apply: one on the class for the whole step, one on the instance
      // for the settings parse. A failure while parsing is handled, and the enable check below
      // still runs.
      if (!CrashShieldHandler.isObjectCrashing(DataFilterManager.class)) {
        try {
          DataFilterManager guardInstance = DataFilterManager.INSTANCE;

          if (!CrashShieldHandler.isObjectCrashing(guardInstance)) {
            try {
              // Load the settings for the current app id
              FetchedAppSettingsManager managerInstance = FetchedAppSettingsManager.INSTANCE;
              FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(
                  FacebookSdk.getApplicationId(), false);

              // A null result skips parsing, so filterParams keeps its prior value.
              if (appSettings != null) {
                // Parse the filter parameters from the settings
                Utility parsingManager = Utility.INSTANCE;
                String filterSetting = appSettings.getRestrictiveDataSetting();
                // A missing setting keeps the previous parameter set.
                if (filterSetting != null) {
                  // The JSON array becomes a fresh set that replaces the previous one; a malformed
                  // string throws into the catch below and leaves the old set.
                  DataFilterManager.filterParams = new HashSet<>(
                      Utility.jsonArrayToSet(new JSONArray(filterSetting)));
                }
              }

            } catch (Throwable th) {
              CrashShieldHandler.handleThrowable(th, guardInstance);
            }
          }

          // Enable filtering only when parameters are present
          HashSet<String> restrictiveParameters = DataFilterManager.filterParams;

          // enabled is only set to true here, never reset; a null or empty set leaves it as it
          // was.
          if (!(restrictiveParameters == null || restrictiveParameters.isEmpty())) {
            DataFilterManager.enabled = true;
          }

        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(th, DataFilterManager.class);
        }
      }
    }
  }

  @Override
  public void onActivityResult(Object value) {
    CallbackManager.ActivityResultParameters item = (CallbackManager.ActivityResultParameters) value;
  }

  @Override
  public void onFailure(Exception exception) {
    int noIndex = HomeActivity.NO_INDEX;
    // The exception is not passed to the log, so only the fixed message appears.
    Log.e("MenuActivity", "onFailure: ");
  }

  @Override
  public void run() {
    // Kinds 0 to 2 read the same field; any other kind does nothing.
    switch (kind) {
      case 0 -> {
        int mode = MyFcmMessageListenerService.defaultMode;
        return;
      }

      case 1 -> {
        int mode = MyFcmMessageListenerService.defaultMode;
        return;
      }

      case 2 -> {
        int mode = MyFcmMessageListenerService.defaultMode;
        return;
      }
    }
  }


}
