package com.sollaro.kt56yunchang.module.record;

import com.sollaro.kt56yunchang.app.IBaseView;

/**
 * 开单/改单界面：在IBaseView之上填写短单号的两段
 */
public interface IRecord extends IBaseView {
    /**短单号第一段（到站网点代码）*/
    void setShortCodeOne(String name);

    /**短单号第二段（中间代码）*/
    void setShortCodeTwo(String code);
}
