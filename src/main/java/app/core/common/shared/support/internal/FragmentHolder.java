package app.core.common.shared.support.internal;

public final class FragmentHolder {
    public final FragmentNavigator<?> fragmentController;

    public FragmentHolder(androidx.fragment.app.l.c host) {
        fragmentController = host;
    }

    public final void commitPending() {
        fragmentController.fragmentManager.Q();
    }
}
