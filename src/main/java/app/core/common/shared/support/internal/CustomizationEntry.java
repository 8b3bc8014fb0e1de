package app.core.common.shared.support.internal;

/**
 * One entry of a product's customization list: a configurable option or a bundle option group,
 * as listed by CustomizationData and priced by PriceCalculator.
 */
public interface CustomizationEntry {
}
