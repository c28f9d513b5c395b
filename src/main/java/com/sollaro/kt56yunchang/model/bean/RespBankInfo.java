/*
 * Only member: public resp, a SimpleQueryResult holding BankEntity type.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespBankInfo {
    public SimpleQueryResult<BankEntity> resp;
}
