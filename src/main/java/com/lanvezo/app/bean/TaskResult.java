/*
 * Mutable holder for one request's outcome: the parsed reply, its data node and an error message.
 * Each stays null until set, so a caller tests data or httpError before use.
 */
package com.lanvezo.app.bean;

import com.fasterxml.jackson.databind.JsonNode;

/** What RequestHelper.execute read: the whole reply (root) and its "data" node. */
public class TaskResult {
    private JsonNode root;
    private JsonNode data;
    private String httpError;

    public JsonNode getRoot() {
        return root;
    }

    public void setRoot(JsonNode root) {
        this.root = root;
    }

    public JsonNode getData() {
        return data;
    }

    public void setData(JsonNode data) {
        this.data = data;
    }

    /** Why the request failed, when it did. */
    public String getHttpError() {
        return httpError;
    }

    public void setHttpError(String httpError) {
        this.httpError = httpError;
    }
}
