/*
 * Extends IBaseView with one callback that receives the ImageBean list for a banner.
 */
package com.sollaro.kt56yunchang.module.main;

import com.sollaro.kt56yunchang.app.IBaseView;
import com.sollaro.kt56yunchang.model.bean.ImageBean;

import java.util.List;

public interface IMain extends IBaseView {
    void initBanner(List<ImageBean> images);
}
