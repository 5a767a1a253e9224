package chd.apps.s3_mvi.food_app.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFavorite(entity: FavoriteEntity)

    @Query("DELETE FROM favorite_table WHERE id = :id")
    fun removeFavorite(id: Int)

    @Query("SELECT * FROM favorite_table")
    fun getAllFavorites(): List<FavoriteEntity>
}
