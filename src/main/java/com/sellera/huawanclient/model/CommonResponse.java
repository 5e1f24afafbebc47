package com.sellera.huawanclient.model;

/**
 * The envelope of every API answer: a status code, a message, a result flag and the data.
 */
public class CommonResponse<T> {

    private int status;
    private String message;
    private boolean result;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
