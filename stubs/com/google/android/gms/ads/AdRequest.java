// Stand-in for Google Mobile Ads (no ad server here): a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {

    // no ad came back
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
