/*
 * A member's bank account: the account holder's name, the account number and the bank name, all
 * Strings that can only be read through getters.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 会员银行账户
 */
public class Membership {
    private String account_name;
    private String bank_account;
    private String bank_name;

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_name() {
        return bank_name;
    }
}
