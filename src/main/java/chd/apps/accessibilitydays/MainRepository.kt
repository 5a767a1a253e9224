/*
 * Gives the view model one singleton for both the network API and the favourites DAO; each method
 * forwards directly, and getAccessibilityData unwraps the response body, throwing if it is null.
 */
package chd.apps.accessibilitydays

import chd.apps.accessibilitydays.datamodel.AccessibilityDataModel
import chd.apps.s3_mvi.food_app.data.database.FavoriteDao
import chd.apps.s3_mvi.food_app.data.database.FavoriteEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainRepository @Inject constructor(
    private val api : ApiServices,
    private val dao : FavoriteDao
) {

    suspend fun getAccessibilityData() : AccessibilityDataModel{
       return api.getAccessibilityData().body()!!
    }

    fun saveFavorite(entity: FavoriteEntity) {
        dao.saveFavorite(entity)
    }

    fun removeFavorite(id : Int){
        dao.removeFavorite(id)
    }

    fun getAllFavorites(): List<FavoriteEntity> {
        return dao.getAllFavorites()
    }

}
