/*
 * Holds MailBean results as SimpleQueryResult in public field resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespMailBean {
    public SimpleQueryResult<MailBean> resp;
}
