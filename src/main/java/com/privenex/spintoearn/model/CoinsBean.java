/*
 * Holds a user's spin and coin counts, both starting at zero.
 */
package com.privenex.spintoearn.model;

public class CoinsBean {
    public int spin = 0;
    public int coins = 0;
}
