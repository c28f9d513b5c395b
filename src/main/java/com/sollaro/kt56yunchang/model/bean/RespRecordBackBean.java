/*
 * Uses SimpleInfoResult around RecordBackBean, exposed as public resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespRecordBackBean {
    public SimpleInfoResult<RecordBackBean> resp;
}
