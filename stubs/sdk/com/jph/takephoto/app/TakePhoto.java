// Stand-in for jph's TakePhoto (com.jph.takephoto:takephoto_library, not served by any registry): the photo taker that
// TakePhotoActivity owns. The app only fetches it (PersonalDataActivity picks and crops its photos with its own intents),
// so it has no members of its own.
package com.jph.takephoto.app;

public class TakePhoto {
}
