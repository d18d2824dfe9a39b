// Stand-in for com.appsflyer.MediationNetwork (AppsFlyer SDK 6.15+; the served AppsFlyer 6.13 lacks
// it): called members only.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX("applovinmax");

    private final String value;

    MediationNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
