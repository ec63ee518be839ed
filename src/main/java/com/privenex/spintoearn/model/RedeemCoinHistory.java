/*
 * Records one coin redemption: the amount, payout account and contact details, and the date as
 * text.
 */
package com.privenex.spintoearn.model;

public class RedeemCoinHistory {
    public int redeemedCoins;
    public String AccountType;
    public String BeneficiaryName;
    public String AccountNo;
    public String ICFC;
    public String mobileNo;
    public String EmailId;
    public String redeemDate;
}
