/*
 * Gson result of a suggestion query that also serves as a ListItem row. Products under the JSON
 * key "items" land in productDbDtoList, the items field is bound to the key "itemsss", and
 * "total_count" gives the count.
 */
package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.common.shared.support.internal.ListItem;
import com.sydevan.me.data.model.Item;

public class SuggestionModel implements ListItem {

    @SerializedName("itemsss")
    @Expose
    private List<Item> items = null;

    @SerializedName("items")
    @Expose
    private List<ProductDbDto> productDbDtoList = null;

    /**
     * Boxed, so it is null when the response has no total_count.
     */
    @SerializedName("total_count")
    @Expose
    private Integer totalCount;

    public List<Item> getItems() {
        return items;
    }

    public List<ProductDbDto> getProductDbDtoList() {
        return productDbDtoList;
    }

    public void setProductDbDtoList(List<ProductDbDto> productDbDtoList) {
        this.productDbDtoList = productDbDtoList;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemViewType() {
        // Same constant for every instance, so all suggestion models share view type 4.
        return 4;
    }

}
