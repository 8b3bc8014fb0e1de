package com.sydevan.me.data.model.promotions;

import java.util.List;

public class PromotionModel {
    private int currentPage;
    private List<Object> deal;
    private Object nextPage;
    private boolean loading;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Object> getDeal() {
        return deal;
    }

    public Object getNextPage() {
        return nextPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDeal(List<Object> deal) {
        this.deal = deal;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
