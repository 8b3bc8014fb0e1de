/*
 * Holds the root of the feedback content layout and its recycler view. bind finds the recycler by
 * id inside the given view, and that view itself becomes the root.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;

/**
 * Views of R.layout.layout_feedback_content.
 */
public final class FeedbackContentBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public FeedbackContentBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static FeedbackContentBinding bind(View view) {
        return new FeedbackContentBinding(view, view.findViewById(R.id.recycler_view));
    }
}
