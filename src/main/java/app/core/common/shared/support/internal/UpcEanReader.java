package app.core.common.shared.support.internal;

/**
 * Base of the UPC/EAN code readers; the readers add their own tables and conversions.
 */
public abstract class UpcEanReader {
}
