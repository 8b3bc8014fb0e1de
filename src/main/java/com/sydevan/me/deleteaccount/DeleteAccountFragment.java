/*
 * onCreateView creates the view model, inflates the binding and registers this fragment as its
 * view, callback and event logger, so the view model exists before onViewCreated runs.
 * onViewCreated then subscribes to the feedback, delete and failure events for the view's
 * lifetime, wires the delete button and starts loading the feedback areas. When deletion succeeds,
 * the stored preferences are cleared and the activity logs out.
 */
package com.sydevan.me.deleteaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kfc.me.R;
import com.sydevan.me.MyFcmMessageListenerService;

import app.core.common.shared.support.internal.AccountDeleteCallback;
import app.core.common.shared.support.internal.AccountDeleteView;
import app.core.common.shared.support.internal.AccountDeleteViewModel;
import app.core.common.shared.support.internal.AccountEventLogger;
import app.core.common.shared.support.internal.AnalyticsLogger;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.DeleteAccountBinding;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.ObserverDispatcher2;

/**
 * The account deletion screen: the feedback areas to pick and the button that deletes the account.
 * Once the account is deleted the user is signed out.
 */
public class DeleteAccountFragment extends BaseFragment implements AccountDeleteView, AccountDeleteCallback, AccountEventLogger {
    public AccountDeleteViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view model is built on every view creation, so state from an earlier view is not
        // kept.
        viewModel = new AccountDeleteViewModel();
        viewModel.binding = DeleteAccountBinding.inflate(inflater, container, false);
        viewModel.view = this;
        viewModel.callback = this;
        viewModel.eventLogger = this;
        return viewModel.binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These observers are tied to getViewLifecycleOwner, so they stop when the view is
        // destroyed and are not duplicated when the view is recreated.
        viewModel.feedbackAreasEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher2(viewModel, 0));
        viewModel.deleteEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(viewModel, 1));
        viewModel.failureEvent.observe(getViewLifecycleOwner(), new ChangeDispatcher(viewModel, 0));
        view.findViewById(R.id.btn_delete_account).setOnClickListener(v -> viewModel.deleteAccount());
        // This starts only once the observers and the click listener are in place, so its result
        // already has subscribers.
        viewModel.loadFeedbackAreas();
    }

    /**
     * Both loading entry points lead into showLoader(boolean), which maps true and false to the
     * base class's show and hide calls.
     */
    @Override
    public final void setLoading(boolean loading) {
        showLoader(loading);
    }

    @Override
    public final void showLoader(boolean show) {
        if (show) {
            showLoader();
        } else {
            hideLoader();
        }
    }

    /**
     * The account is gone, so the user's data is cleared and the app starts again signed out.
     */
    @Override
    public final void onAccountDeleted() {
        // Preferences are cleared before logout, so the flow that follows reads none of the
        // deleted account's data.
        MyFcmMessageListenerService.clearPreferences();
        ((BaseActivity) requireActivity()).logout();
    }

    @Override
    public final void logEvent(String event, Bundle params, String screenName, String screenClass) {
        // Only the event name and params are forwarded; screenName and screenClass are ignored,
        // and the screen is always reported as DeleteAccount.
        AnalyticsLogger.logEvent(event, "DeleteAccount", params);
    }
}
