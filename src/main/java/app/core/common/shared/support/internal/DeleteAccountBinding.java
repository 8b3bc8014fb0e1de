/*
 * Inflates the delete-account screen and pairs its root view with a typed binding of the included
 * content view.
 */
package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kfc.me.R;

/**
 * Views of R.layout.fragment_delete_account; content is the included feedback list.
 */
public final class DeleteAccountBinding {
    public final View root;
    public final FeedbackContentBinding content;

    public DeleteAccountBinding(View root, FeedbackContentBinding content) {
        this.root = root;
        this.content = content;
    }

    public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_delete_account, parent, attachToParent);
        // The included view is looked up by R.id.content under root and handed to
        // FeedbackContentBinding.bind, and the new binding keeps both root and that result.
        return new DeleteAccountBinding(root, FeedbackContentBinding.bind(root.findViewById(R.id.content)));
    }
}
