/*
 * Single-method callback that receives an ImageRef together with an int, a List and a boolean.
 */
package unnamed;

import io.gallero.sdk.image.ImageRef;

import java.util.List;

public interface PictureTakenListener {
    void onPictureTakenInternal(ImageRef imageRef, int i, List list, boolean z);
}
