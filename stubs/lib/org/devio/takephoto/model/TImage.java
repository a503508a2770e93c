/* Stand-in for TakePhoto's TImage (org.devio.takephoto, not served by any registry): one picked image file, or its compressed copy. */
package org.devio.takephoto.model;

public class TImage {
    private String compressPath;

    private TImage(String path) {
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
