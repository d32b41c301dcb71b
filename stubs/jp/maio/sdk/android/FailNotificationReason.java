// Stand-in for the maio SDK's failure reasons.
package jp.maio.sdk.android;

public enum FailNotificationReason {
    NETWORK,
    VIDEO,
    UNKNOWN
}
