/*
 * Retrofit interface that fetches AD-app.json, relative to the configured base URL, as an
 * AccessibilityDataModel.
 */
package chd.apps.accessibilitydays

import chd.apps.accessibilitydays.datamodel.AccessibilityDataModel
import retrofit2.Response
import retrofit2.http.GET

interface ApiServices {
    @GET("AD-app.json")
    suspend fun getAccessibilityData(): Response<AccessibilityDataModel>

}
