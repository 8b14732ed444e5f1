// Stand-in for the native AES-GCM decrypter of io.gallero.cryptio.AesGcmDecryptingInputStream (the SDK's
// native library is not available), done with javax.crypto on the layout the encrypting stand-in writes:
// a 12-byte nonce, the ciphertext, the 16-byte tag. Like a streaming GCM decrypter, crypt hands out the
// plaintext as the ciphertext comes in (AES-CTR from the GCM counter that follows the nonce), always
// holding back the last 16 bytes, which turn out to be the tag; cryptFinal checks that tag.
package stubs.shadows;

import io.gallero.common.Result;
import io.gallero.cryptio.AesGcmDecryptingInputStream;

import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AesGcmDecryptingInputStream.class)
public class ShadowAesGcmDecryptingInputStream {

    private static final int NONCE_SIZE = ShadowAesGcmEncryptingOutputStream.NONCE_SIZE;
    private static final int TAG_SIZE = ShadowAesGcmEncryptingOutputStream.TAG_BITS / 8;

    @RealObject
    private AesGcmDecryptingInputStream realObject;

    private SecretKeySpec key;
    private byte[] aad;
    private byte[] nonce = new byte[0];
    /** Turns ciphertext into plaintext as it comes. */
    private Cipher ctr;
    /** Takes the same ciphertext to check the tag at the end. */
    private Cipher gcm;
    /** Ciphertext not yet decrypted: at most the last 16 bytes seen, which may be the tag. */
    private byte[] held = new byte[0];
    private int lastBytesRead;

    @Implementation
    protected Result<Unit> init(byte[] key, byte[] aad) {
        if (key.length != 16 && key.length != 32) {
            return new Result.InvalidArgumentError("AES-GCM key must be 16 or 32 bytes");
        }
        this.key = new SecretKeySpec(key, "AES");
        this.aad = aad;
        ReflectionHelpers.setField(realObject, "nativeImplPtr", 1L);
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected Result<Integer> crypt(byte[] inBuffer, int inBufferOffset, int inBufferLength,
                                    byte[] outBuffer, int outBufferOffset, int outBufferLength) {
        if (key == null) {
            return new Result.IllegalStateError("AES-GCM decrypter is not initialized");
        }
        lastBytesRead = 0;
        if (inBuffer == null) {
            // End of input: what is held is the tag, for cryptFinal.
            return new Result.Success<>(0);
        }
        try {
            if (nonce.length < NONCE_SIZE) {
                int count = Math.min(NONCE_SIZE - nonce.length, inBufferLength);
                nonce = concat(nonce, Arrays.copyOfRange(inBuffer, inBufferOffset, inBufferOffset + count));
                lastBytesRead = count;
                if (nonce.length < NONCE_SIZE) {
                    return new Result.Success<>(0);
                }
                startCiphers();
            }
            int count = Math.min(inBufferLength - lastBytesRead, outBufferLength + TAG_SIZE - held.length);
            int start = inBufferOffset + lastBytesRead;
            held = concat(held, Arrays.copyOfRange(inBuffer, start, start + count));
            lastBytesRead += count;
            int release = Math.max(0, held.length - TAG_SIZE);
            byte[] ciphertext = Arrays.copyOfRange(held, 0, release);
            held = Arrays.copyOfRange(held, release, held.length);
            gcm.update(ciphertext);
            byte[] plaintext = ctr.update(ciphertext);
            if (plaintext == null) {
                return new Result.Success<>(0);
            }
            System.arraycopy(plaintext, 0, outBuffer, outBufferOffset, plaintext.length);
            return new Result.Success<>(plaintext.length);
        } catch (Exception e) {
            return new Result.UnknownError(String.valueOf(e.getMessage()));
        }
    }

    @Implementation
    protected int getLastBytesRead() {
        return lastBytesRead;
    }

    /** Checks the tag: a wrong key, wrong additional data or changed bytes fail here. */
    @Implementation
    protected Result<Unit> cryptFinal() {
        if (gcm == null || held.length != TAG_SIZE) {
            return new Result.InvalidDataError("AES-GCM data is too short");
        }
        try {
            gcm.doFinal(held);
        } catch (Exception e) {
            return new Result.InvalidDataError("AES-GCM tag check failed");
        }
        return new Result.Success<>(Unit.INSTANCE);
    }

    @Implementation
    protected void destroy() {
        key = null;
        ctr = null;
        gcm = null;
    }

    private void startCiphers() throws Exception {
        gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_SIZE * 8, nonce));
        if (aad != null) {
            gcm.updateAAD(aad);
        }
        // GCM encrypts the data with the counter block nonce || 00000002 and on.
        byte[] counter = Arrays.copyOf(nonce, 16);
        counter[15] = 2;
        ctr = Cipher.getInstance("AES/CTR/NoPadding");
        ctr.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(counter));
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
