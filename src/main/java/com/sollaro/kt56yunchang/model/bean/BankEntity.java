/*
 * A bank row for AutoCompleSearchWindow. For the IPopString interface, getString gives the bank
 * name as the first text and getString2 gives the bank number as the second.
 */
package com.sollaro.kt56yunchang.model.bean;

import com.sollaro.kt56yunchang.widget.AutoCompleSearchWindow;

/**
 * 银行: name and bank number; the search popup shows both.
 */
public class BankEntity implements AutoCompleSearchWindow.IPopString {
    private String bank_name;
    private String bank_no;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    @Override
    public String getString() {
        return getBank_name();
    }

    @Override
    public String getString2() {
        return getBank_no();
    }
}
