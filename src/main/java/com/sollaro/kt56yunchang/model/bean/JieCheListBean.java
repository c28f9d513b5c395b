/*
 * Holds a SimpleQueryResult of nested JieCheList.RespBean.RowsBean in public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class JieCheListBean {

    public SimpleQueryResult<JieCheList.RespBean.RowsBean> resp;

}
