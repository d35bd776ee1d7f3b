/*
 * Gson maps the answer onto this class, which serves both as the wrapper whose data list holds the
 * accounts and as each account, with the snake_case keys named by SerializedName.
 */
package com.lormetia.mohandask.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bank account that takes payments and donations; the bankAccount answer carries them under
 * "data".
 */
public class BankAccount {
    private List<BankAccount> data;
    @SerializedName("account_name")
    private String accountName;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("account_number")
    private String accountNumber;
    /**
     * No annotation is needed because the JSON key matches the field name.
     */
    private String iban;

    public List<BankAccount> getData() {
        return data;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIban() {
        return iban;
    }
}
