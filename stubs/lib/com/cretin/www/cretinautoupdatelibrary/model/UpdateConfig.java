/* Stand-in for CretinAutoUpdateLibrary's UpdateConfig (com.cretin.www.cretinautoupdatelibrary, not served by any registry): the app starts the updater with the default one. */
package com.cretin.www.cretinautoupdatelibrary.model;

public class UpdateConfig {
}
