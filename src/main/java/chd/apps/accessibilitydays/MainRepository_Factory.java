/*
 * Dagger factory that constructs MainRepository from an ApiServices and a FavoriteDao, each taken
 * from its own provider.
 */
package chd.apps.accessibilitydays;

import chd.apps.s3_mvi.food_app.data.database.FavoriteDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
    private final Provider<ApiServices> apiProvider;
    private final Provider<FavoriteDao> daoProvider;

    public MainRepository_Factory(Provider<ApiServices> provider, Provider<FavoriteDao> provider2) {
        this.apiProvider = provider;
        this.daoProvider = provider2;
    }

    /**
     * Each call builds a new MainRepository and asks both providers again. Whether the API and DAO
     * instances are shared depends on how those providers are bound.
     */
    @Override // javax.inject.Provider
    public MainRepository get() {
        return newInstance(this.apiProvider.get(), this.daoProvider.get());
    }

    public static MainRepository_Factory create(Provider<ApiServices> provider, Provider<FavoriteDao> provider2) {
        return new MainRepository_Factory(provider, provider2);
    }

    /**
     * A plain constructor call, so callers that already hold both dependencies can skip the
     * providers.
     */
    public static MainRepository newInstance(ApiServices apiServices, FavoriteDao favoriteDao) {
        return new MainRepository(apiServices, favoriteDao);
    }
}
