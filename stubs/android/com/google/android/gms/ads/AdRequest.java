// Stand-in for Google Mobile Ads (AdRequest and its Builder): no network, carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest(Builder builder) {}

    public static class Builder {
        public Builder() {}

        public AdRequest build() { return new AdRequest(this); }
    }
}
