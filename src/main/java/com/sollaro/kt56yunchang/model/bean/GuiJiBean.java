/*
 * Holds a SimpleQueryResult of nested Trace.RespBean.ListBean in public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class GuiJiBean {

    public SimpleQueryResult<Trace.RespBean.ListBean> resp;

}
