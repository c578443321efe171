/*
 * Runs HTTP requests for business objects as AsyncTasks and merges duplicate requests. addCmd
 * either attaches an observer and callback to a running command with the same id, URL and business
 * object, or creates a BSCommand, stores it in the shared mCmds list and executes it. In the
 * background the task asks the BUBusiIO for a body, sends it, streams the response through
 * progress and turns it into a BUBaseWrapper with output. onPostExecute drops the command from
 * mCmds and hands the result and observer map to notification. delCmd and delObserver cancel
 * commands by business object or once their last observer is removed.
 */
package com.galletor.workman.model;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BSCommandScheduler {

    /**
     * Created lazily on first use; mCmds is changed by the scheduler methods and by onPostExecute,
     * which AsyncTask runs on the main thread.
     */
    private static BSCommandScheduler sCmdScheduler = null;
    private ArrayList<BSCommand> mCmds = new ArrayList<BSCommand>();

    public static BSCommandScheduler getInstance() {
        if (sCmdScheduler == null) {
            sCmdScheduler = new BSCommandScheduler();
        }

        return sCmdScheduler;
    }

    /**
     * Always returns true. Ids and URLs match by equals, the business object by identity. An
     * observer matches when it is the referent of an existing WeakReference, and a callback is
     * added only if that same instance is not already in the list. A null observer is never
     * registered, so its callback is dropped on a merge, and a new command built with a null
     * observer has no map and delivers nothing.
     */
    public boolean addCmd(String id, String url, String method, Map<String, String> header, Object observer, BUCallback callback, BUBase busiObj, BUBase.BUBusiIO busiIO) {

        boolean isnew = true;
        for (BSCommand cmd : mCmds) {
            if (cmd.mId.equals(id) && cmd.mBusiObj == busiObj && cmd.mUrl.equals(url)) {
                isnew = false;

                // Same request already running: attach the callback to its observer
                boolean hasobserver = false;
                // Entries whose observer was garbage collected stay in the map; get() returns null
                // for them and they never match a non-null observer.
                if (cmd.mObservers != null) {
                    for (Map.Entry<WeakReference<Object>, List<BUCallback>> entry : cmd.mObservers.entrySet()) {
                        if (entry.getKey().get() == observer && observer != null) {
                            hasobserver = true;
                            List<BUCallback> calls = entry.getValue();
                            boolean hascall = false;
                            for (BUCallback call : calls) {
                                if (callback == call) {
                                    hascall = true;
                                    break;
                                }
                            }
                            if (hascall == false) {
                                calls.add(callback);
                            }
                            break;
                        }
                    }
                }

                // The observer is not registered on this command yet, so it gets its own entry
                // with a one-element list; the map is created here if the command started without
                // an observer.
                if (hasobserver == false && observer != null) {
                    if (cmd.mObservers == null) {
                        cmd.mObservers = new LinkedHashMap<WeakReference<Object>, List<BUCallback>>();
                    }
                    List<BUCallback> list = new ArrayList<BUCallback>();
                    list.add(callback);
                    cmd.mObservers.put(new WeakReference<Object>(observer), list);
                }

                break;
            }
        }

        // Example: two calls with the same id, URL and business object but different observers
        // make one HTTP request, and its result reaches the callbacks of both observers.
        if (isnew) {
            BSCommand cmd = new BSCommand(id, url, observer, callback, busiObj, busiIO);
            mCmds.add(cmd);
            // url, method and header become params[0], params[1] and params[2], which
            // doInBackground casts back in that order.
            cmd.execute(url, method, header);
        }

        return true;
    }

    /**
     * Walks backwards so that remove(i) does not shift entries still to be visited; each command
     * owned by busiObj is cancelled with interruption and dropped.
     */
    public boolean delCmd(BUBase busiObj) {
        for (int i = mCmds.size() - 1; i >= 0; i--) {
            BSCommand cmd = mCmds.get(i);
            if (cmd.mBusiObj == busiObj) {
                cmd.cancel(true);
                mCmds.remove(i);
            }
        }

        return true;
    }

    /**
     * Identity comparison against get() means passing null also removes entries whose observer was
     * collected. Commands that have no map, because they were started without an observer, are
     * never removed here.
     */
    public boolean delObserver(Object observer) {
        for (int i = mCmds.size() - 1; i >= 0; i--) {
            BSCommand cmd = mCmds.get(i);

            if (cmd.mObservers != null) {
                for (Iterator<WeakReference<Object>> it = cmd.mObservers.keySet().iterator(); it.hasNext(); ) {
                    if (it.next().get() == observer) {
                        it.remove();
                    }
                }
            }

            // No observers left: the command is no longer needed
            if (cmd.mObservers != null && cmd.mObservers.isEmpty()) {
                cmd.cancel(true);
                mCmds.remove(i);
            }
        }

        return true;
    }

    protected class BSCommand extends AsyncTask<Object, Object, BUBase.BUBaseWrapper> {

        String mId;
        String mUrl;

        /**
         * WeakReference does not override equals, so every put adds a new key; lookups therefore
         * scan entries and compare referents.
         */
        HashMap<WeakReference<Object>, List<BUCallback>> mObservers = null;
        BUBase mBusiObj = null;
        BUBase.BUBusiIO mBusiIO = null;

        BSCommand(String id, String url, Object observer, BUCallback callback, BUBase busiObj, BUBase.BUBusiIO busiIO) {
            mId = id;
            mUrl = url;
            mBusiObj = busiObj;
            mBusiIO = busiIO;

            if (observer != null) {
                mObservers = new LinkedHashMap<WeakReference<Object>, List<BUCallback>>();
                List<BUCallback> list = new ArrayList<BUCallback>();
                list.add(callback);
                mObservers.put(new WeakReference<Object>(observer), list);
            }
        }

        @Override
        protected BUBase.BUBaseWrapper doInBackground(Object... params) {
            byte[] outputData = null;
            BUBase.BUBaseWrapper retObj = null;

            if (isCancelled()) return retObj;

            byte[] inputData = null;
            if (mBusiIO != null) {
                try {
                    inputData = mBusiIO.input();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Code -4 marks an exception thrown by mBusiIO.input() while building the
                    // request body.
                    retObj = mBusiObj.new BUBaseWrapper(-4, "\u8f93\u5165\u6570\u636e\u62fc\u88c5\u5f02\u5e38");
                    return retObj;
                }
            }

            if (isCancelled()) return retObj;

            HttpURLConnection conn = null;
            try {
                URL url = new URL((String) params[0]);

                if (isCancelled()) return retObj;

                conn = (HttpURLConnection) url.openConnection();

                if (isCancelled()) return retObj;

                conn.setDoInput(true);

                // Output is enabled only when input() returned a body; a null body sends nothing.
                if (inputData != null) conn.setDoOutput(true);

                conn.setUseCaches(false);

                // Connecting and reading each time out after 60000 ms, that is 60 seconds.
                conn.setConnectTimeout(60000);
                conn.setReadTimeout(60000);
                conn.setInstanceFollowRedirects(true);

                conn.setRequestMethod((String) params[1]);

                @SuppressWarnings("unchecked")
                Map<String, String> reqHeaders = (Map<String, String>) params[2];

                if (reqHeaders != null) {
                    for (Iterator<Map.Entry<String, String>> it = reqHeaders.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, String> ent = it.next();
                        conn.addRequestProperty(ent.getKey(), ent.getValue());
                    }
                }

                if (isCancelled()) return retObj;

                conn.connect();

                if (inputData != null) {
                    OutputStream out = conn.getOutputStream();
                    out.write(inputData);
                    out.flush();
                    out.close();
                }

                // If cancelled after the body was sent, the connection is closed and null is
                // returned without reading the response.
                if (isCancelled()) {
                    conn.disconnect();
                    return retObj;
                }

                if (mBusiIO != null) {
                    int respCode = conn.getResponseCode();
                    mBusiIO.responseHeader(respCode, conn.getURL(), conn.getHeaderFields());
                    // Codes 200 through 302 count as success. For example, 204 reads an empty
                    // body, while 304 or 404 skip reading and reach output with ok false and null
                    // data.
                    boolean ok = respCode >= 200 && respCode < 303;

                    if (ok) {
                        InputStream in = conn.getInputStream();

                        ByteArrayOutputStream outbuf = new ByteArrayOutputStream();
                        // The body is read in 512-byte chunks and each chunk goes to progress with
                        // 0 as the total size; the default progress copies it into outbuf.
                        byte[] ch = new byte[512];
                        for (int len; ; ) {
                            len = in.read(ch);
                            if (len < 0) {
                                break;
                            }

                            mBusiIO.progress(0, ch, len, outbuf);
                        }

                        // An empty body leaves outputData null rather than giving a zero-length
                        // array.
                        if (outbuf.size() != 0)
                            outputData = outbuf.toByteArray();
                        outbuf.close();
                        in.close();
                    }

                    try {
                        retObj = mBusiIO.output(ok, outputData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Code -5 marks an exception thrown by output() while parsing the
                        // response.
                        retObj = mBusiObj.new BUBaseWrapper(-5, "\u6570\u636e\u8fd4\u56de\u89e3\u6790\u5f02\u5e38\uff01");
                    }
                }

                conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
                if (conn != null) conn.disconnect();
                retObj = mBusiObj.new BUBaseWrapper(-2, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\u6216\u8d85\u65f6\uff01");
            }

            return retObj;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(BUBase.BUBaseWrapper result) {
            super.onPostExecute(result);

            // The task removes itself before notifying, so an addCmd with the same key made from a
            // callback starts a fresh request instead of merging into a finished one.
            for (BSCommand cmd : mCmds) {
                if (cmd == this) {
                    mCmds.remove(this);
                    break;
                }
            }

            // Deliver the result to the registered observers
            if (result != null && mObservers != null) {
                // notification gets the live entry set, so observers attached after the request
                // started also receive the result.
                mBusiIO.notification(mObservers.entrySet(), result);
            }
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(BUBase.BUBaseWrapper result) {
            super.onCancelled();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            for (BSCommand cmd : mCmds) {
                if (cmd == this) {
                    mCmds.remove(this);
                    break;
                }
            }
        }
    }
}
