// Stand-in for the AdColony SDK's ad: one that a stand-in shows is never watched.
package com.jirbo.adcolony;

public class AdColonyAd {
    public boolean shown() {
        return false;
    }
}
