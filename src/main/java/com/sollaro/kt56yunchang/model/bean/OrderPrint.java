package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 打印数据: the label's fields by key, handed to the print screen.
 */
public class OrderPrint implements Serializable {
    private Map<String, String> order;

    public Map<String, String> getOrder() {
        return order;
    }

    public void setOrder(Map<String, String> order) {
        this.order = order;
    }
}
