// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry):
// one picked image and its compressed file.
package com.jph.takephoto.model;

public class TImage {
    private String compressPath;

    public String getCompressPath() {
        return compressPath;
    }
}
