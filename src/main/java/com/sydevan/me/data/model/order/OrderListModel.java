/*
 * The paging state for an order list: the page shown, the next page to fetch, the orders loaded so
 * far and a loading flag.
 */
package com.sydevan.me.data.model.order;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import java.util.List;

public class OrderListModel {
    private int currentPage;
    /**
     * nextPage is a boxed Integer, so unlike currentPage it can be null, and callers must check
     * for null before unboxing it.
     */
    private Integer nextPage;
    private List<OrderInfo> orderList;
    private boolean loading;

    public int getCurrentPage() {
        return currentPage;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }
}
