// Stand-in for Google Mobile Ads (no ad server here): a reward, never given.
package com.google.android.gms.ads.reward;

/**
 * Here it has no getType or getAmount, unlike the real interface.
 */
public interface RewardItem {
}
