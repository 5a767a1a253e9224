/*
 * Builds MainActivityViewModel from a MainViewModelState passed in by the caller, plus a
 * MainRepository taken from an injected provider.
 */
package chd.apps.accessibilitydays;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory {
    private final Provider<MainRepository> repositoryProvider;

    public MainActivityViewModel_Factory(Provider<MainRepository> provider) {
        this.repositoryProvider = provider;
    }

    /**
     * Asks the provider for the repository again on every call. The state comes from the caller,
     * so this class does not implement Dagger's no-argument Factory.
     */
    public MainActivityViewModel get(MainViewModelState mainViewModelState) {
        return newInstance(mainViewModelState, this.repositoryProvider.get());
    }

    public static MainActivityViewModel_Factory create(Provider<MainRepository> provider) {
        return new MainActivityViewModel_Factory(provider);
    }

    public static MainActivityViewModel newInstance(MainViewModelState mainViewModelState, MainRepository mainRepository) {
        return new MainActivityViewModel(mainViewModelState, mainRepository);
    }
}
