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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
