/*
 * Pairs a store menu record with the list of category UI objects for it; both are public fields
 * that start as null and are also reachable through the getters and setters.
 */
package com.sydevan.me.data.db.entity;

import java.util.List;

public class StoreMenuUiDto {
    public StoreMenuDbDto storeMenuDbDto = null;
    public List<CategoryUiDto> categoryUiDtoList = null;

    /**
     * @return list of CategoryUiDto
     */
    public  List<CategoryUiDto>getCategoryUiDtoList(){
        return categoryUiDtoList;
    }

    /**
     * @return StoreMenuDbDto
     */
    public StoreMenuDbDto getStoreMenuDbDto(){
        return storeMenuDbDto;
    }

    /**
     * set list of CategoryUiDto
     */
    public void setCategoryUiDtoList(List<CategoryUiDto> categoryUiDtoList) {
        this.categoryUiDtoList = categoryUiDtoList;
    }

    /**
     * set StoreMenuDbDto
     */
    public void setStoreMenuDbDto(StoreMenuDbDto storeMenuDbDto) {
        this.storeMenuDbDto = storeMenuDbDto;
    }
}
