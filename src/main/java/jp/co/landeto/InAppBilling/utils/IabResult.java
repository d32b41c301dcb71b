/*
 * Immutable pair of a billing response code and a message. Success means exactly code 0, so the
 * helper's negative codes and every non-zero service code count as failures.
 */
package jp.co.landeto.InAppBilling.utils;

/**
 * 課金処理の結果。レスポンスコード 0 (BILLING_RESPONSE_RESULT_OK) が成功。
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
