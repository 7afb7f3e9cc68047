/*
 * Holds the external storage folder path where the app keeps ID images.
 */
package com.bravalio.raincredit;

import android.os.Environment;

public class AppPaths {
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory()
            + "/xyd/rc/image/id/";
}
