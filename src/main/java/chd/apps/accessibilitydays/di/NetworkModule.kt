package chd.apps.accessibilitydays.di

import android.content.Context
import chd.apps.accessibilitydays.ApiServices
import chd.apps.accessibilitydays.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * The base URL is the base_url setting; the data classes' field names are the JSON keys.
     */
    @Provides
    @Singleton
    fun provideApiServices(@ApplicationContext context: Context): ApiServices =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServices::class.java)
}
