/*
 * Holds a pending order for display: its id, the full order info, its status and three time
 * values. All six fields have plain getters and setters with no validation.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public class PendingOrderUIDTO {
    /**
     * createdAt is an int while orderPlaced and updatedAt are longs, so values stored here must
     * fit the 32-bit int range.
     */
    private int createdAt;
    private String orderId;
    private OrderInfo orderInfo;
    private long orderPlaced;
    private OrderInfo.OrderStatus status;
    private long updatedAt;

    public int getCreatedAt() {
        return createdAt;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public long getOrderPlaced() {
        return orderPlaced;
    }

    public OrderInfo.OrderStatus getStatus() {
        return status;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderPlaced(long orderPlaced) {
        this.orderPlaced = orderPlaced;
    }

    public void setStatus(OrderInfo.OrderStatus status) {
        this.status = status;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
