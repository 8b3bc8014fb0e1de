/*
 * The paging state for promotion deals: the current and next page, the deals and a loading flag.
 * Only deal and loading have setters, and nextPage is a primitive int that defaults to 0 and is
 * never null.
 */
package com.sydevan.me.data.model.promotions;

import java.util.List;

public class PromotionModel {
    private int currentPage;
    private List<Deal> deal;
    private int nextPage;
    private boolean loading;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Deal> getDeal() {
        return deal;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDeal(List<Deal> deal) {
        this.deal = deal;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
