/*
 * Holds one nullable product id as a RequestContext and bases equality, hashing and toString on
 * that id alone.
 */
package unnamed;

public final class ExternalPRequestContextValue extends RequestContext {
    public final Integer originAssociatedProductId;

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RequestContext) {
            RequestContext other = (RequestContext) o;
            // Two instances whose ids are both null count as equal.
            if (this.originAssociatedProductId == null) {
                return ((ExternalPRequestContextValue) other).originAssociatedProductId == null;
            }
            return this.originAssociatedProductId.equals(((ExternalPRequestContextValue) other).originAssociatedProductId);
        }
        return false;
    }

    public final int hashCode() {
        // A null id hashes as 0, giving 1000003; an id of 5 gives 5 ^ 1000003 = 1000006.
        return (this.originAssociatedProductId == null ? 0 : this.originAssociatedProductId.hashCode()) ^ 1000003;
    }

    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }

    public ExternalPRequestContextValue(Integer num) {
        this.originAssociatedProductId = num;
    }
}
