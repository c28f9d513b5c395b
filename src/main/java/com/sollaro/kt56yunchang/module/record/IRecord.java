package com.sollaro.kt56yunchang.module.record;

import com.sollaro.kt56yunchang.app.IBaseView;

/**
 * 开单/改单界面
 */
public interface IRecord extends IBaseView {
    void setShortCodeOne(String str);

    void setShortCodeTwo(String str);
}
