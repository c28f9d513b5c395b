/*
 * View contract for the receiving list: the IBaseView calls plus appending a page of rows and
 * removing a received row.
 */
package com.sollaro.kt56yunchang.module.jieche;

import com.sollaro.kt56yunchang.app.IBaseView;

import java.util.List;

public interface JieCheManagement extends IBaseView {
    void refreshListView(List orderList, long total);

    void removeItem(int position);
}
