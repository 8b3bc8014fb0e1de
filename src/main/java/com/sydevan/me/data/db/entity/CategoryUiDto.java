/*
 * CategoryUiDto pairs a category with the product list prepared for display, and identifies itself
 * only by the category.
 */
package com.sydevan.me.data.db.entity;

import java.util.List;

public class CategoryUiDto {
    public CategoryDbDto categoryDbDto= null;
    public List<ProductUiDto> productUiDtoList= null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryUiDto)) return false;
        CategoryUiDto categoryUiDto = (CategoryUiDto) o;
        return categoryDbDto.equals(categoryUiDto.categoryDbDto);
    }

    @Override
    public int hashCode() {
        return categoryDbDto == null ? 0 : categoryDbDto.hashCode();
    }

    public CategoryDbDto getCategoryDbDto() {
        return categoryDbDto;
    }

    public void setCategoryDbDto(CategoryDbDto categoryDbDto) {
        this.categoryDbDto = categoryDbDto;
    }

    public List<ProductUiDto> getProductUiDtoList() {
        return productUiDtoList;
    }

    public void setProductUiDtoList(List<ProductUiDto> productUiDtoList) {
        this.productUiDtoList = productUiDtoList;
    }
}
