/*
 * Carries an integer result code and a message for business requests. It extends Error but is
 * passed around as a value, and the no-argument constructor gives code 0.
 */
package com.galletor.workman.model;

public class BUError extends Error {
    private static final long serialVersionUID = -4257902377935811045L;

    private int mCode = 0;

    public BUError() {
        super();
    }

    public BUError(int code, String detailMessage) {
        super(detailMessage);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
