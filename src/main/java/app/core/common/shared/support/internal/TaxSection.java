package app.core.common.shared.support.internal;

/**
 * A view that lists taxes; a tap on a tax row opens that tax's breakdown.
 */
public interface TaxSection {
}
