package com.pelrolia.sdk.presentation.lottie;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

public class LottieViewModel extends LoyaltyBaseViewModel {
  private final LottieUseCase lottieUseCase;
  public LottieViewModel(LottieUseCase lottieUseCase){
    super();
    u51.f(lottieUseCase, "lottieUseCase");
    this.lottieUseCase = lottieUseCase;
  }

  /**
   * Delegates to the use case. The context is passed through so the use case can do its own
   * loading. Both arguments must be non-null.
   */
  public fm1<JsonObject> callLottieApi(String url, Context context){
    u51.f(url, "url");
    u51.f(context, "context");
    return lottieUseCase.callLottieApi(url, context);
  }
}
