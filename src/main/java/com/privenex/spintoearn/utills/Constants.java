/*
 * Holds string keys for stored user, redeem and coin data; the identity keys are also the ones
 * removed at logout. Coins alone is not final, so it can be reassigned.
 */
package com.privenex.spintoearn.utills;

public class Constants {

    public static final String UNIQUE_ID = "UNIQUE_ID";
    public static final String USER_DETAIL = "USER_DETAIL";
    public static final String REDEEM_DETAILS = "REDEEM_DETAILS";
    public static final String COINS_DETAILS = "COINS_DETAILS";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String PIC_ID = "PIC_ID";
    public static final String LAST_NAME = "LAST_NAME";
    public static final String EMAIL_ID = "EMAIL_ID";
    public static String Coins = "coins";
}
