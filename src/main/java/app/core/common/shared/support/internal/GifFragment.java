package app.core.common.shared.support.internal;

import androidx.fragment.app.Fragment;

import com.clevertap.android.sdk.gif.GifImageView;

/**
 * A full-screen message that plays a GIF. Closing it clears its callback, clears the GIF view and
 * finishes the hosting activity.
 */
public class GifFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public GifImageView gifView;
    public Object callback;

    public final void setCallback(Object callback) {
        this.callback = callback;
    }
}
