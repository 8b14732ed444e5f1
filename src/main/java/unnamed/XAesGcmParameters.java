/*
 * Holds the settings of an X-AES-GCM AEAD key, namely its salt size in bytes and its output-prefix
 * variant, as fixed values compared by content.
 */
package unnamed;

import com.google.crypto.tink.aead.AeadParameters;
import com.google.crypto.tink.aead.XAesGcmParameters.Variant;
import java.security.GeneralSecurityException;
import java.util.Objects;

public final class XAesGcmParameters extends AeadParameters {
    public final Variant variant;
    public final int saltSizeBytes;

    /**
     * Stores the values unchecked; create is the path that enforces the salt-size range.
     */
    public XAesGcmParameters(int saltSizeBytes, Variant variant) {
        this.variant = variant;
        this.saltSizeBytes = saltSizeBytes;
    }

    /**
     * Accepts only 8 through 12 inclusive, so 7 or 13 throws GeneralSecurityException before any
     * object exists.
     */
    public static XAesGcmParameters create(int saltSizeBytes, Variant variant) throws GeneralSecurityException {
        if (saltSizeBytes < 8 || saltSizeBytes > 12) {
            throw new GeneralSecurityException("Salt size must be between 8 and 12 bytes");
        }
        return new XAesGcmParameters(saltSizeBytes, variant);
    }

    @Override
    public boolean hasIdRequirement() {
        // Any variant other than NO_PREFIX reports that keys need an id.
        return variant != Variant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof XAesGcmParameters)) {
            return false;
        }
        XAesGcmParameters that = (XAesGcmParameters) o;
        return that.variant == this.variant && that.saltSizeBytes == this.saltSizeBytes;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, plus the class, so equal parameters
        // hash alike.
        return Objects.hash(
                XAesGcmParameters.class,
                this.variant,
                this.saltSizeBytes);
    }

    @Override
    public String toString() {
        return "X-AES-GCM Parameters (variant: " + variant +
                "salt_size_bytes: " + saltSizeBytes + ')';
    }
}
