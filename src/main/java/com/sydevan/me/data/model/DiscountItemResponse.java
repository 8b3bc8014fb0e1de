package com.sydevan.me.data.model;

import com.sydevan.me.data.model.homeresponse.Product;
import java.util.List;

public class DiscountItemResponse {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
