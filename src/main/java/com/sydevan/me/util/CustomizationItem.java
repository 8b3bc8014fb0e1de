package com.sydevan.me.util;

/**
 * One customization choice of a product, as grouped by CustomizationData.
 */
public class CustomizationItem {
}
