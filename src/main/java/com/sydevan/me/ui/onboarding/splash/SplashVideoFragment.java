/*
 * Drives the welcome screen. It plays a bundled splash video with ExoPlayer and lets the user pick
 * English or Arabic and a country. Login, guest login, terms and deep-link starts go through a
 * SplashHost that the attaching context must implement. onViewCreated builds the view models,
 * applies the stored language, observes the mediator, session and config LiveData, starts
 * playback, and for link type 13 or 17 starts a guest login at once. Each player state change
 * either animates the layout into a second constraint set for logged-out users or posts one
 * delayed SplashRunnable for logged-in users; an ended video is seeked back so it loops.
 * onDestroyView resets the handler, the homePosted flag and the player.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.kfc.me.R;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel;

import app.core.common.shared.support.internal.ActionDispatcher2;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CacheClearer;
import app.core.common.shared.support.internal.ConfigObserver;
import app.core.common.shared.support.internal.GuestLoginObserver;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.ResultViewModel;
import app.core.common.shared.support.internal.SessionObserver;
import app.core.common.shared.support.internal.SplashRunnable;
import app.core.common.shared.support.internal.UiEventObserver;

/**
 * Splash screen that does the below
 *
 * 1)Animates and loops the splash animation
 * 2) Receives country choices for user and selects it
 * 3) Accepts the language choices
 * 4) Checks if we need to login
 * 5) Cache clearing is done here
 */
public class SplashVideoFragment extends BaseFragment implements Player.Listener {
    // Read by callbacks only to make sure this class is initialised
    public static final int initMarker = 0;
    /**
     * Set in onAttach, together with navigator, to the same host object; the host callbacks here
     * go through it.
     */
    public SplashHost listener;
    /**
     * The same host as listener, used for the navigation that follows a login.
     */
    public SplashHost navigator;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.cl_constraint)
    ConstraintLayout clConstraint;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.tv_tandc)
    AppCompatTextView tvTandc;
    @BindView(R.id.tv_skip_login)
    AppCompatTextView tvSkipLogin;
    @BindView(R.id.tv_change_country)
    AppCompatTextView tvChangeLangauge;
    @BindView(R.id.tv_deals_label)
    AppCompatTextView tvDealsLabel;
    @BindView(R.id.tv_finger_label)
    AppCompatTextView tvFingerLabel;
    @BindView(R.id.tv_easy_label)
    AppCompatTextView tvEasyLabel;
    @BindView(R.id.tv_login_des_label)
    AppCompatTextView tvLoginDesLabel;
    @BindView(R.id.tv_choose_lang_label)
    AppCompatTextView tvChooseLangLabel;
    @BindView(R.id.tv_choose_lang_ar_label)
    AppCompatTextView tvChooseLangArLabel;
    @BindView(R.id.rg_choose_lang)
    RadioGroup rgChooseLang;
    @BindView(R.id.rb_english)
    RadioButton rbEnglish;
    @BindView(R.id.rb_arabic)
    RadioButton rbArabic;
    @BindView(R.id.tv_country_code)
    AppCompatTextView tvCountryCode;
    @BindView(R.id.iv_flag)
    AppCompatImageView ivCountyFlag;
    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.iv_lines)
    AppCompatImageView ivLines;
    @BindView(R.id.pv)
    PlayerView playerView;
    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so it exists only while
     * the view does.
     */
    public ExoPlayer player;
    public ResultViewModel viewModel;
    public boolean fromDeepLink;
    public PelroliaConfigViewModel pelroliaConfigViewModel;
    /**
     * Holds the delayed home step on the main looper; onDestroyView removes everything pending
     * here, so no SplashRunnable runs against destroyed views.
     */
    private final Handler splashHandler = new Handler(Looper.getMainLooper());
    /**
     * Limits each view to at most one delayed post however many player state changes arrive; it is
     * reset in onDestroyView so a recreated view can post again.
     */
    private boolean homePosted;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host check happens at attach time, so an activity lacking SplashHost fails at once
        // with IllegalStateException instead of at the first tap.
        if(context instanceof SplashHost){
            listener=(SplashHost)context;
            navigator=listener;
        }
        else{
            throw new IllegalStateException("Host must imp");
        }
    }

    /**
     * Contract the host activity must fulfil; this class calls onLoginClicked, onTermsClicked and
     * onLanguageChanged directly.
     */
    public  interface SplashHost{
        void onLanguageChanged();
        void onTermsClicked();
        void onLoginClicked();
        void onCountryChosen(String countryName, boolean isFromDeepLinking);

        void onConfigLoaded(LoyaltyConfigResponse data);

        void onDeepLinkOpened(Bundle bundle);
        void onSignupRequested();

        void openHome();

        void openLink(Bundle arguments);

        void openDeeplink(String deeplink, boolean isFromSplash);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash_video, container, false);
        // Fills the @BindView fields and wires the @OnClick handler; every view field stays null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Normally player is already null here, because onDestroyView runs first and clears it.
        if(player!=null) {
            player.release();
        }
    }

    @Override
    public void onDestroyView() {
        // Passing null removes every pending callback and message on this handler, including a
        // posted SplashRunnable.
        splashHandler.removeCallbacksAndMessages(null);
        homePosted = false;
        if(player!=null) {
            player.release();
            player=null;
        }
        super.onDestroyView();
    }
    public static final int INITIAL_STATE=0;
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment through the factory; both tracking calls receive the screen name
        // "Splash".
        viewModel = new ViewModelProvider(this, new ViewModelFactory(new CacheClearer(AppComponent.getComponent()))).get(ResultViewModel.class);
        viewModel.trackScreen("Splash");
        viewModel.trackScreenView("Splash");
        // Built directly rather than through ViewModelProvider, so each view creation gets a fresh
        // instance that is not kept across configuration changes.
        pelroliaConfigViewModel = new PelroliaConfigViewModel(new ConfigUseCase(new LoyaltyConfigRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService())));
        // Runs before the radio group listener is set at the end of this method, so this first
        // selection does not reach LanguageCheckListener and the host is not told of a change.
        selectLanguage(viewModel.getLanguage());
        // Observe
        viewModel.mediator.observe(getViewLifecycleOwner(),new ObserverDispatcher2(this, 23));
        viewModel.sessionLiveData.observe(getViewLifecycleOwner(),new SessionObserver(this, 27));
        viewModel.cacheClearer.appComponent.appConfigHolder.configLiveData.observe(getViewLifecycleOwner(),new ConfigObserver(this, 17));
        player = new ExoPlayer.Builder(getActivity()).setTrackSelector(new DefaultTrackSelector(getActivity())).build();
        DefaultDataSourceFactory temp = new DefaultDataSourceFactory(
                getActivity());
        // Splash animation bundled as a raw resource
        Uri test1 = Uri.parse("rawresource:///2131755008");
        MediaSource audioSource = new ProgressiveMediaSource.Factory(temp, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(test1));
        // The two true flags reset position and state before loading this source.
        player.prepare(audioSource,true,true);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        player.addListener(this);
        rgChooseLang.setOnCheckedChangeListener(new LanguageCheckListener(this));

        updateCountryUi();
        // Only when the arguments hold "linkType" equal to 13 or 17. fromDeepLink is set before
        // the guest login starts, so a later state change never posts the delayed home step.
        if(getArguments()!=null &&  getArguments().containsKey("linkType") && (13==getArguments().getInt("linkType") || getArguments().getInt("linkType")==17)){
            fromDeepLink= true;
            loginAsGuest();
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Log.d("SplashActivity", "onTimelineChanged: ");
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Log.d("SplashActivity", "onTracksChanged: ");
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        Log.d("SplashActivity", "onLoadingChanged: ");
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d("SplashActivity", "onPlayerStateChanged: ");
        // playWhenReady was set true in onViewCreated, so in practice this branch runs on every
        // state change.
        if(playWhenReady) {

            // A missing "IS_LOGGED_IN" key reads as false and is treated as logged out.
            if (!viewModel.cacheClearer.appComponent.prefManager.preferences.getBoolean("IS_LOGGED_IN", false)) {
                ConstraintSet constraintSet = new ConstraintSet();
                // Copies every constraint from fragment_splash_video2; on applyTo the views move
                // to those positions.
                constraintSet.clone(getActivity(), R.layout.fragment_splash_video2);
                ChangeBounds trans = new ChangeBounds();
                trans.setInterpolator(new OvershootInterpolator(1.0f));
                trans.setDuration(2000);
                // 2000 ms delay plus 2000 ms duration: the move runs from about 2 s to 4 s after
                // the call, overshooting slightly with tension 1.0 before settling.
                trans.setStartDelay(2000);
                // Must come before applyTo so the constraint change is captured and animated
                // rather than applied at once.
                TransitionManager.beginDelayedTransition(clConstraint, trans);
                constraintSet.applyTo(clConstraint);
                // applyTo also sets each view's visibility from the cloned layout, so the language
                // labels and radio selection are restored to match the current language.
                selectLanguage(viewModel.getLanguage());
            }
            else {
                ivLines.setVisibility(View.GONE);
                if(!fromDeepLink && !homePosted) {
                    // Logged-in users move on 4000 ms after the first state change; later changes,
                    // each loop seek among them, post nothing more. On a deep-link start
                    // loginAsGuest is already running, so nothing is posted.
                    homePosted = true;
                    splashHandler.postDelayed(new SplashRunnable(this, 4), 4000);
                }
            }

        }
        // Loop the animation from its idle part once it has ended
        if(playbackState==Player.STATE_ENDED){
            // The position is in milliseconds; playWhenReady stays true, so playback resumes from
            // there and each later end repeats the same seek.
            player.seekTo(8920);
        }

    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public final void onPlayerError(PlaybackException error) {

    }

    @Override
    public final void onPositionDiscontinuity(int reason) {

    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public final void onSeekProcessed() {

    }
    @OnClick({R.id.tv_login, R.id.tv_tandc, R.id.tv_skip_login, R.id.tv_change_country})
    public void onViewClicked(View view) {
        // Each of the four ids in @OnClick maps to one case; tv_skip_login takes the same guest
        // login path as a deep-link start.
        switch (view.getId()) {
            case R.id.tv_login:
                listener.onLoginClicked();
                break;
            case R.id.tv_skip_login:
                loginAsGuest();
                break;
            case R.id.tv_tandc:
                listener.onTermsClicked();
                break;
            case R.id.tv_change_country:
                // Logged before the config check, so the event is recorded even when no sheet
                // opens.
                AnalyticsTracker.logChangeCountryEvent("ChangeCountryDialogOnWelcome", "", PrefManager.getCountrySlug(), "", false);
                // The picker opens only once the app config and its config model are both loaded;
                // otherwise the tap has no further effect.
                if(AppComponent.getComponent().appConfigHolder.getValue()!=null && AppComponent.getComponent().appConfigHolder.getValue().getConfigModel()!=null) {
                    DialogUtils.showCountryPickerSheet(getActivity(), getString(R.string.welcome_to_kfc), getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order), getString(R.string.done), AppUtils.getCountryValidations(AppComponent.getComponent().appConfigHolder), false, false, false, false, new ActionDispatcher2(this, 6));
                }
                break;
        }
    }

    /**
     * Swaps every label to its Arabic string and shows the Arabic choose-language label in place
     * of the English one. Only a true isCallBack notifies the host; the country UI is refreshed
     * either way.
     */
    public final void setArabicContent(boolean isCallBack) {
        tvLogin.setText(getString(R.string.login_ar));
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_ar));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_ar));
        tvEasyLabel.setText(getString(R.string.easy_ordering_ar));
        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_ar));
        tvTandc.setText(R.string.terms_condition_ar);
        tvSkipLogin.setText(R.string.skip_login_ar);
        tvChangeLangauge.setText(R.string.change_ar);
        tvChooseLangLabel.setVisibility(View.GONE);
        tvChooseLangArLabel.setVisibility(View.VISIBLE);
        if (isCallBack)
            listener.onLanguageChanged();
        updateCountryUi();
    }

    /**
     * Mirror of setArabicContent with the English strings and label. selectLanguage passes false,
     * so restoring a saved language never notifies the host.
     */
    public final void setEnglishContent(boolean isCallBack) {
        tvLogin.setText(getString(R.string.login_en));
        tvDealsLabel.setText(getString(R.string.great_deals_amp_offer_en));
        tvFingerLabel.setText(getString(R.string.finger_nlicking_good_en));
        tvEasyLabel.setText(getString(R.string.easy_ordering_en));
        tvLoginDesLabel.setText(getString(R.string.login_to_unlock_nawesome_new_features_en));
        tvTandc.setText(R.string.terms_condition_en);
        tvSkipLogin.setText(R.string.skip_login_en);
        tvChangeLangauge.setText(R.string.change_en);
        tvChooseLangLabel.setVisibility(View.VISIBLE);
        tvChooseLangArLabel.setVisibility(View.GONE);
        if (isCallBack)
            listener.onLanguageChanged();
        updateCountryUi();
    }


    /**
     * Shows the loader, then sends the guest login request asynchronously. GuestLoginObserver
     * receives the reply with the CacheClearer and the response LiveData. That LiveData becomes a
     * source of the view model's mediator, which onViewCreated observes through
     * ObserverDispatcher2. A MediatorLiveData only listens to its sources while it has an active
     * observer, so results flow while the view is at least started. Each call creates a new
     * response LiveData, so adding it never clashes with a source added by an earlier call.
     */
    public final void loginAsGuest() {
        showProgress();
        ResultViewModel viewModel = this.viewModel;
        CacheClearer cacheClearer = viewModel.cacheClearer;
        AnalyticsTracker.trackLoginMethod("guest", "Splash");
        MutableLiveData response = new MutableLiveData<>();
        ApiServiceManager.getInstance().api.guestLogin().enqueue(new GuestLoginObserver(cacheClearer, response));
        UiEventObserver observer = new UiEventObserver(viewModel, 19);
        viewModel.mediator.addSource(response, observer);
    }




    /**
     * language must be non-null because equalsIgnoreCase is called on it. "en" or "EN" selects
     * English and "ar" selects Arabic; any other value leaves the radio buttons and texts as they
     * are. setChecked fires the group listener only once that listener is set and only if the
     * checked button actually changes.
     */
    public final void selectLanguage(String language) {
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        if (language.equalsIgnoreCase("En")) {
            rbEnglish.setChecked(true);
            setEnglishContent(false);
        } else {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            if (language.equalsIgnoreCase("Ar")) {
                rbArabic.setChecked(true);
                setArabicContent(false);
            }
        }
    }

    public final void updateCountryUi() {
        // The country name and flag both come from preferences, so this shows whatever country was
        // last stored.
        tvCountryCode.setText(AppComponent.getComponent().prefManager.getCountryFullName());
        // requireContext throws if the fragment is not attached, so this must run between attach
        // and detach.
        RequestManager requestManager = Glide.with(requireContext());

        requestManager.load(AppUtils3.getCountryFlagPath(AppComponent.getComponent().prefManager.getHomeImageUrl(), AppComponent.getComponent().prefManager.getCountrySlug())).into(ivCountyFlag);

    }


    /**
     * Called with the chosen country name. The analytics call runs first, while the old
     * preferences are still stored. The name is then saved and the cache cleared and reloaded
     * before the UI is refreshed.
     */
    public final void onCountrySelected(String country) {
        AnalyticsTracker.logChangeCountryEvent("ChangeCountryDialogOnWelcome", "Done", viewModel.getCountryCode(), country, false);
        PrefManager.getInstance().setFirstLaunch(true);
        AppComponent.getComponent().prefManager.setCountryName(country);
        viewModel.cacheClearer.clearCacheAndReload();
        updateCountryUi();
        // The loyalty config is requested only when IS_PELROLIA_ENABLED is exactly 1. A missing key
        // reads as 0 and skips the request.
        if (viewModel.cacheClearer.dataSource.prefManager.preferences.getInt("IS_PELROLIA_ENABLED", 0) == 1) {
            // Observed with the fragment, not its view, as lifecycle owner; the result goes to
            // ObserverDispatcher3 with this fragment.
            pelroliaConfigViewModel.callConfigApi("kfc", viewModel.getCountryCode()).observe(this, new ObserverDispatcher3(this, 20));
        }
    }

    // The short name loginAsGuest uses for the base fragment's loader

    public void showProgress() {
        // Delegates to the base fragment's showProgressDialog.
        showProgressDialog();
    }
}
