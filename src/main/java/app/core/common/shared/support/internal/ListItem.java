package app.core.common.shared.support.internal;

/**
 * An item of a list shown by a multi-type adapter: it names the view type that shows it.
 */
public interface ListItem {
    int getItemViewType();
}
