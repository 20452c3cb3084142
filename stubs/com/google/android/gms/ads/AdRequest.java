// Stand-in for the ad service's AdRequest (no ad network here): an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
