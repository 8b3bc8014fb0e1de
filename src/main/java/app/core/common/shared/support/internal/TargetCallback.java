package app.core.common.shared.support.internal;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/**
 * One class serves as value consumer and as the commit-content listener of a view; target is what
 * the values go to, or the view that ContentCommitConnection offers committed content to. kind
 * tells the callers apart.
 */
public final class TargetCallback implements Consumer, InputConnectionCompat.OnCommitContentListener {
    public final Object target;
    public final int kind;

    public TargetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The target must be a MutableLiveData; each value is posted to it.
     */
    @Override
    public final void accept(Object o) {
        ((MutableLiveData) target).postValue(o);
    }

    /**
     * ContentCommitConnection hands committed content to the target view itself, so the listener
     * takes none and the wrapped connection gets it.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return false;
    }
}
