package com.sollaro.kt56yunchang.module.record;

import com.sollaro.kt56yunchang.app.IBaseView;

/**
 * 开单并打印二维码小票的界面（RecordQRPresenter）
 */
public interface IRecordQR extends IBaseView {
    /**
     * 货号（getShortOrderCode 取回的）
     */
    void setShortCodeTwo(String code);

    /**
     * 小票打印完成
     */
    void onTicketPrinted();
}
