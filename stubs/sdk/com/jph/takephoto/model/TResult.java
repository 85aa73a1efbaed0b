// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry):
// the result handed to takeSuccess/takeFail.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
