/*
 * Callbacks a view implements on top of IBaseView to show a page of orders with the total count,
 * and to drop one row by its position.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.app.IBaseView;

import java.util.List;

public interface IOrderManagement extends IBaseView {
    void refreshListView(List orderList, long total);

    void removeItem(int position);
}
