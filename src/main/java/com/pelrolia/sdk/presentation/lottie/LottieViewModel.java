/*
 * Passes a Lottie URL and a Context to LottieUseCase and returns its LiveData of JsonObject; the
 * view model keeps no state besides the use case.
 */
package com.pelrolia.sdk.presentation.lottie;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public class LottieViewModel extends LoyaltyBaseViewModel {
  private final LottieUseCase lottieUseCase;
  public LottieViewModel(LottieUseCase lottieUseCase){
    super();
    Intrinsics.checkNotNullParameter(lottieUseCase, "lottieUseCase");
    this.lottieUseCase = lottieUseCase;
  }

  /**
   * Both arguments must be non-null, or checkNotNullParameter throws before the use case is
   * reached.
   */
  public MutableLiveData<JsonObject> callLottieApi(String url, Context context){
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(context, "context");
    return lottieUseCase.callLottieApi(url, context);
  }
}
