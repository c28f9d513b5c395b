/*
 * Uses QueryResult, not SimpleQueryResult, for Membership in resp.
 */
package com.sollaro.kt56yunchang.model.bean;

public class RespMemberShip {
    public QueryResult<Membership> resp;
}
