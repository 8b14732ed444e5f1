package unnamed;

public final class DelegateProvider implements ViewModelCreator {
    public ViewModelCreator delegate;

    public static void setDelegate(ViewModelCreator delegate, ViewModelCreator realProvider) {
        DelegateProvider delegateFactoryProvider = (DelegateProvider) delegate;
        if (delegateFactoryProvider.delegate == null) {
            delegateFactoryProvider.delegate = realProvider;
            return;
        }
        Checks.illegalState();
    }

    @Override
    public final Object get() {
        ValueProvider delegate = this.delegate;
        if (delegate == null) {
            Checks.illegalState();
            return null;
        }
        return delegate.get();
    }
}
