/* Stand-in for CretinAutoUpdateLibrary's AppUtils (com.cretin.www.cretinautoupdatelibrary, not served by any registry): the app's storage root. */
package com.cretin.www.cretinautoupdatelibrary.utils;

import java.io.File;

public class AppUtils {

    /** The app's external files dir, or its internal files dir when there is no external storage. */
    public static String getAppRootPath() {
        File dir = AppUpdateUtils.context.getExternalFilesDir(null);
        return (dir != null ? dir : AppUpdateUtils.context.getFilesDir()).getPath();
    }
}
