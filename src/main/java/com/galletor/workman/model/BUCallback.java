/*
 * Receives the business object of a finished request and its BUError; the default success paths
 * pass code 0.
 */
package com.galletor.workman.model;

public interface BUCallback {
    void handleResult(BUBase busiObj, BUError error);
}
