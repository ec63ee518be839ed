/*
 * Reports whether a Facebook login succeeded, or failed with a message.
 */
package com.privenex.spintoearn.callbacks;

public interface OnFacebookLoginListener {
    void onFacebookLogin();
    void onError(String message);
}
