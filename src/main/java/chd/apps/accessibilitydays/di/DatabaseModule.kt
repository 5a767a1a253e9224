package chd.apps.accessibilitydays.di

import android.content.Context
import androidx.room.Room
import chd.apps.s3_mvi.food_app.data.database.FavoriteDao
import chd.apps.s3_mvi.food_app.data.database.FavoriteDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The same database BootCompletedIntentReceiver opens; the view model queries it on the main
     * thread.
     */
    @Provides
    @Singleton
    fun provideFavoriteDatabase(@ApplicationContext context: Context): FavoriteDatabase =
        Room.databaseBuilder(context, FavoriteDatabase::class.java, "favorite_db_table")
            .allowMainThreadQueries().build()

    @Provides
    fun provideFavoriteDao(database: FavoriteDatabase): FavoriteDao = database.favoriteDao()
}
