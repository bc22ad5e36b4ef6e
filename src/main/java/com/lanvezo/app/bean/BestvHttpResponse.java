/*
 * Mutable result of an HTTP call, carrying its code, an error message and the response body text.
 */
package com.lanvezo.app.bean;

/** Outcome of a blocking HTTP call: code 0 ok, 1 no network, 2 server error, 3 other; -1 not sent. */
public class BestvHttpResponse {
    /**
     * Starts at -1, so a response whose code was never set reads as not sent; the error and body
     * stay null until set.
     */
    private int httpCode = -1;
    private String httpError;
    private String httpResponseResult;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getHttpError() {
        return httpError;
    }

    public void setHttpError(String httpError) {
        this.httpError = httpError;
    }

    public String getHttpResponseResult() {
        return httpResponseResult;
    }

    public void setHttpResponseResult(String httpResponseResult) {
        this.httpResponseResult = httpResponseResult;
    }
}
