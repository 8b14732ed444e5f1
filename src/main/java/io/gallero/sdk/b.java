package io.gallero.sdk;

/**
 * Declares no members, so an implementing type gains no methods from it.
 */
public interface b {
}
