/*
 * Describes a clip item that exposes its data, description and URIs and can be released.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipboardContent {
    void release();

    Uri getLinkUri();

    ClipDescription getDescription();

    Object getData();

    Uri getUri();
}
