/*
 * Base for business objects. sendRequest hands a request owned by this object to the
 * BSCommandScheduler singleton, and sendLocalRequest answers through a posted callback without
 * using the network. stopRequest and removeObserver cancel work through the scheduler. Subclasses
 * supply a BUBusiIO that builds the request body and parses the response, and the result returns
 * as a BUBaseWrapper holding the business object and a BUError.
 */
package com.galletor.workman.model;

import android.os.Handler;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * B-Business Layer
 */
public abstract class BUBase {

    public static final String BLUETOOTH_MAC = "BLUETOOTH_MAC";

    public interface BUBusiType {

    }

    protected boolean sendRequest(String id, String url, String method, Map<String, String> header, Object observer, BUCallback callback, BUBusiIO busiIO) {
        return BSCommandScheduler.getInstance().addCmd(id, url, method, header, observer, callback, this, busiIO);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs one; the callback
     * runs later, never inline. A null error becomes a BUError with code 0 and no message, and the
     * observer argument is not used.
     */
    protected boolean sendLocalRequest(BUError error, Object observer, BUCallback callback) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (error == null) callback.handleResult(BUBase.this, new BUError());
                    else callback.handleResult(BUBase.this, error);
                }
            }
        });

        return true;
    }

    public boolean stopRequest() {
        return BSCommandScheduler.getInstance().delCmd(this);
    }

    /**
     * Removes the observer from every scheduler command, not only from the commands of this
     * object.
     */
    public void removeObserver(Object observer) {
        BSCommandScheduler.getInstance().delObserver(observer);
    }

    /**
     * By default there is no request body, output returns a code-0 wrapper whatever ok is, headers
     * are ignored, and progress copies each chunk unchanged; subclasses override the steps they
     * need.
     */
    public abstract class BUBusiIO {
        public byte[] input() throws Exception {
            return null;
        }

        public BUBaseWrapper output(boolean ok, byte[] data) throws Exception {
            return new BUBaseWrapper(BUBase.this);
        }

        public void responseHeader(int responseCode, URL url, Map<String, List<String>> headers) {

        }

        public void progress(int totalSize, byte[] buff, int buffLen, OutputStream out) throws Exception {
            out.write(buff, 0, buffLen);
        }

        /**
         * Skips observers that were already collected. Every non-null callback of a live observer
         * gets the wrapper's business object and error on the calling thread, which is the main
         * thread when called from onPostExecute.
         */
        public void notification(Set<Map.Entry<WeakReference<Object>, List<BUCallback>>> set, BUBaseWrapper result) {
            for (Iterator<Map.Entry<WeakReference<Object>, List<BUCallback>>> it = set.iterator(); it.hasNext(); ) {
                Map.Entry<WeakReference<Object>, List<BUCallback>> entry = it.next();
                if (entry.getKey().get() != null) {
                    for (BUCallback call : entry.getValue()) {
                        if (call != null)
                            call.handleResult(result.getBusiObj(), result.getError());
                    }
                }
            }
        }
    }

    /**
     * The constructors without an error code produce code 0 and a null message.
     */
    public class BUBaseWrapper {
        private BUBase mBusiObj = null;
        private BUError mError = null;

        public BUBaseWrapper(BUBase busiObj, int errCode, String errMsg) {
            mBusiObj = busiObj;
            mError = new BUError(errCode, errMsg);
        }

        public BUBaseWrapper(int errCode, String errMsg) {
            this(BUBase.this, errCode, errMsg);
        }

        public BUBaseWrapper(BUBase busiObj) {
            this(busiObj, 0, null);
        }

        public BUBaseWrapper() {
            this(BUBase.this, 0, null);
        }

        /**
         * Copies the code and message of error but always binds to the enclosing business object.
         */
        public BUBaseWrapper(BUError error) {
            this(error.getCode(), error.getMessage());
        }

        public BUBase getBusiObj() {
            return mBusiObj;
        }

        public BUError getError() {
            return mError;
        }
    }
}
