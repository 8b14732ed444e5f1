/*
 * Provider placeholder that can be handed out first and wired to its real provider later, with get
 * forwarding to it.
 */
package unnamed;

import javax.inject.Provider;

public final class DelegateProvider implements Provider {
    public Provider delegate;

    public static void setDelegate(Provider delegate, Provider realProvider) {
        DelegateProvider delegateFactoryProvider = (DelegateProvider) delegate;
        // The delegate can be set only once. A second setDelegate, or a get before the first one,
        // throws IllegalStateException.
        if (delegateFactoryProvider.delegate == null) {
            delegateFactoryProvider.delegate = realProvider;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final Object get() {
        Provider delegate = this.delegate;
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
