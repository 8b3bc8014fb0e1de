/*
 * Carries a cart's billing lines, total, total with tax and VAT amount as a list item with fixed
 * view type 5. Equality checks both totals and the billing lines in order, ignoring vat; hashCode
 * uses only the list, so equal objects still hash alike.
 */
package com.sydevan.me.data.model;

import java.util.List;
import java.util.Objects;

import app.core.common.shared.support.internal.ListItem;

public class CartBilling implements ListItem {

    private List<Amount> billingAmounts;
    private float totalAmount;
    private float totalAmountWithTax;
    private Amount vat;

    /**
     * totalAmountWithTax is not taken here, so it stays 0 until setTotalAmountWithTax is called.
     */
    public CartBilling(List<Amount> billingAmounts, float totalAmount, Amount vat) {
        this.billingAmounts = billingAmounts;
        this.totalAmount = totalAmount;
        this.vat = vat;
    }

    /**
     * Compares position by position with Amount.equals, so [a, b] and [b, a] differ; both lists
     * must be non-null.
     */
    private boolean areEqual(List<Amount> list1, List<Amount> list2) {

        if (list1.size() != list2.size())
            return false;

        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i)))
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CartBilling)) return false;
        CartBilling that = (CartBilling) o;

        // Two distinct instances with no billing lines are never equal, even with matching totals.
        if (getBillingAmounts() == null && that.getBillingAmounts() == null) {
            return false;
        }

        // Totals use float ==, so only exactly equal values match.
        return totalAmount == that.totalAmount &&
                totalAmountWithTax == that.totalAmountWithTax &&
                areEqual(getBillingAmounts(), that.getBillingAmounts());
    }

    public List<Amount> getBillingAmounts() {
        return billingAmounts;
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public float getTotalAmountWithTax() {
        return totalAmountWithTax;
    }

    public Amount getVat() {
        return vat;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBillingAmounts());
    }

    public void setBillingAmounts(List<Amount> billingAmounts) {
        this.billingAmounts = billingAmounts;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountWithTax(float totalAmountWithTax) {
        this.totalAmountWithTax = totalAmountWithTax;
    }
}
