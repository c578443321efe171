/*
 * Holds app-wide mutable static state (loading and network flags, a location string, a photo path,
 * Uri callbacks) and request codes, and starts the business layer. onCreate records the running
 * instance and then passes VERSION to BUSystem.initBusiSystem.
 */
package com.galletor.workman;

import android.app.Application;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.galletor.workman.model.BUSystem;

public class WorkManApplication extends Application {

    public static final int VERSION_TEST = 0;
    public static final int VERSION_PRO = 1;

    private static WorkManApplication appInstance;
    public static boolean isLoading = false;
    public static boolean isNetOk = false;
    public static boolean isFalseLoad = true;
    public static boolean isFalseLoading = false;
    public static int VERSION = VERSION_PRO;

    public static String locationAddress = "";

    public static boolean isReturnKey = true;
    public static String photoPath = "";

    /**
     * The two callback slots take either a single Uri or an array of Uris.
     */
    public static ValueCallback<Uri> UploadMsg;
    public static ValueCallback<Uri[]> UploadMsg2;

    public static final int REQUEST_CUSTOM_CAREMA = 1;
    public static final int REQUEST_PHOTO_GALLERY = 2;
    public static final int REQUEST_FILE_CHOOSER = 3;
    public static final int REQUEST_PHOTO_CAREMA = 4;

    public static final int REQUEST_CODE_BR = 17;
    public static final int REQUEST_CODE_QR = 18;

    /**
     * Returns the instance stored by onCreate; if called before that, it builds a new instance
     * that the system did not create or start.
     */
    public static WorkManApplication getAppInstance() {
        if (appInstance == null) {
            appInstance = new WorkManApplication();
        }
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;

        // Initialises with the VERSION field, which defaults to VERSION_PRO.
        BUSystem.initBusiSystem(this, VERSION);
    }

}
