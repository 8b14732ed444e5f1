package unnamed

import io.gallero.sdk.ui.camera.FinderCoreMath

/**
 * A finder view: the mock camera hides it and reads its finder math.
 */
interface FinderViewLike {
    val finderCoreMath: FinderCoreMath?
}
