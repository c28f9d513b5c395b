package com.sollaro.kt56yunchang.model.bean;

/**
 * 查询结果 (older form, only in RespMemberShip); nothing reads its members.
 */
public class QueryResult<T> {
}
