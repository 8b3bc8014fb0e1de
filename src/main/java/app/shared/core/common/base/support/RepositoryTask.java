package app.shared.core.common.base.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;

import app.core.common.shared.support.internal.AppComponent;

/**
 * Background step of a repository that hands its outcome to a live data. Kind 4 forwards the
 * current menu-sync progress (or a finished, error-free progress when no sync has reported yet)
 * so the home screen can hide or show its menu loader.
 */
public final class RepositoryTask implements Runnable {

    public final int kind;
    public final Object repository;
    public final LiveData target;

    public RepositoryTask(int kind, Object repository, LiveData target) {
        this.kind = kind;
        this.repository = repository;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4 && target instanceof MutableLiveData) {
            HomeMenuSyncProgressModel progress = null;
            AppComponent component = AppComponent.getInstance();
            if (component != null && component.menuSyncProgressLiveData != null) {
                progress = (HomeMenuSyncProgressModel) component.menuSyncProgressLiveData.getValue();
            }
            ((MutableLiveData) target).postValue(progress != null ? progress : new HomeMenuSyncProgressModel(false, ""));
        }
    }
}
