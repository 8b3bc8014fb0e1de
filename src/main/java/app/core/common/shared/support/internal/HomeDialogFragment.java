package app.core.common.shared.support.internal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.kfc.me.R;

/**
 * Asks for the notification permission. Both buttons raise the stored ask count, so the dialog
 * stops showing after two answers.
 */
public final class HomeDialogFragment extends DialogFragment {
    public static final int DIALOG_TYPE = 0;

    public HomeWidgetsViewModel homeViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification_permission, container, false);
        homeViewModel = new ViewModelProvider(requireActivity(), new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()))).get(HomeWidgetsViewModel.class);
        // Allow asks for the permission or opens the settings; not now only closes the dialog.
        view.findViewById(R.id.btn_allow).setOnClickListener(new ClickDispatcher3(this, 6));
        view.findViewById(R.id.tv_not_now).setOnClickListener(new com.sydevan.me.ui.adapter.ClickDispatcher(this, 7));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
