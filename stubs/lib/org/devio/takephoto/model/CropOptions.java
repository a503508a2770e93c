/* Stand-in for TakePhoto's CropOptions (org.devio.takephoto, not served by any registry): accepted; the picked image is kept uncropped. */
package org.devio.takephoto.model;

public class CropOptions {
    private boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
