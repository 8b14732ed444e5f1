// Stand-in for the native AES-GCM encrypter of io.gallero.cryptio.AesGcmEncryptingOutputStream (the SDK's
// native library is not available), done with javax.crypto. The file is: a random 12-byte nonce, the
// ciphertext, the 16-byte tag.
package stubs.shadows;

import io.gallero.common.Result;
import io.gallero.cryptio.AesGcmEncryptingOutputStream;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AesGcmEncryptingOutputStream.class)
public class ShadowAesGcmEncryptingOutputStream {

    static final int NONCE_SIZE = 12;
    static final int TAG_BITS = 128;

    @RealObject
    private AesGcmEncryptingOutputStream realObject;

    private Cipher cipher;
    /** Ciphertext made but not yet handed out (the output buffer bounds each crypt call); null before init. */
    private byte[] pending;
    private int lastBytesRead;

    @Implementation
    protected Result<Unit> init(byte[] key, byte[] aad) {
        if (key.length != 16 && key.length != 32) {
            return new Result.InvalidArgumentError("AES-GCM key must be 16 or 32 bytes");
        }
        try {
            byte[] nonce = new byte[NONCE_SIZE];
            new SecureRandom().nextBytes(nonce);
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, nonce));
            if (aad != null) {
                cipher.updateAAD(aad);
            }
            pending = nonce;
        } catch (Exception e) {
            return new Result.UnknownError(String.valueOf(e.getMessage()));
        }
        ReflectionHelpers.setField(realObject, "nativeImplPtr", 1L);
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected Result<Integer> crypt(byte[] inBuffer, int inBufferOffset, int inBufferLength,
                                    byte[] outBuffer, int outBufferOffset, int outBufferLength) {
        lastBytesRead = inBuffer == null ? 0 : Math.min(inBufferLength, outBufferLength);
        if (pending == null || (lastBytesRead > 0 && cipher == null)) {
            return new Result.IllegalStateError("AES-GCM encrypter is not initialized or already finished");
        }
        if (lastBytesRead > 0) {
            append(cipher.update(inBuffer, inBufferOffset, lastBytesRead));
        }
        return new Result.Success<>(takePending(outBuffer, outBufferOffset, outBufferLength));
    }

    @Implementation
    protected int getLastBytesRead() {
        return lastBytesRead;
    }

    /** Ends the encryption: the rest of the ciphertext and the tag wait for the following crypt calls. */
    @Implementation
    protected Result<Unit> cryptFinal() {
        if (cipher == null) {
            return new Result.IllegalStateError("AES-GCM encrypter is not initialized or already finished");
        }
        try {
            append(cipher.doFinal());
        } catch (Exception e) {
            return new Result.UnknownError(String.valueOf(e.getMessage()));
        }
        cipher = null;
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected void destroy() {
        cipher = null;
        pending = null;
    }

    private void append(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream();
            joined.write(pending, 0, pending.length);
            joined.write(bytes, 0, bytes.length);
            pending = joined.toByteArray();
        }
    }

    private int takePending(byte[] outBuffer, int outBufferOffset, int outBufferLength) {
        int count = Math.min(pending.length, outBufferLength);
        System.arraycopy(pending, 0, outBuffer, outBufferOffset, count);
        pending = Arrays.copyOfRange(pending, count, pending.length);
        return count;
    }
}
