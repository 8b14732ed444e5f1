// Stand-in for the native image pool of io.gallero.sdk.image.ImageRef (the SDK's native library is
// not available). Images are decoded with android.graphics, which needs no decoder registration.
package stubs.shadows;

import io.gallero.common.Result;
import io.gallero.sdk.image.ImageRef;
import io.gallero.sdk.persistence.fileio.CoreStreamProvider;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ImageRef.class)
public class ShadowImageRef {

    /** Encrypts and decrypts the pool's files once set. */
    static CoreStreamProvider storageCryptingProvider;

    @Implementation
    protected static void registerPlatformImageDecoders() {
    }

    @Implementation
    protected static Result<Unit> setStorageCryptingProvider(CoreStreamProvider provider) {
        storageCryptingProvider = provider;
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Resetter
    public static void reset() {
        storageCryptingProvider = null;
    }
}
