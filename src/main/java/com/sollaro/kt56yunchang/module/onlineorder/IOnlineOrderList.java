/*
 * Declares the callbacks a list screen gets: replace its orders with a new list and total, or
 * remove one position.
 */
package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.app.IBaseView;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;

import java.util.List;

public interface IOnlineOrderList extends IBaseView {
    void refreshListView(List<OnlineOrderBean> newData, long total);
    void removeItem(int position);
}
