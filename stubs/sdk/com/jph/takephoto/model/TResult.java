// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry):
// the result handed to takeSuccess/takeFail.
package com.jph.takephoto.model;

public class TResult {
    private TImage image;

    public TImage getImage() {
        return image;
    }
}
