package chd.apps.s3_mvi.food_app.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite agenda item with the day, label and start of its event, kept for its reminder.
 */
@Entity(tableName = "favorite_table")
data class FavoriteEntity(
    val date: String,
    val label: String,
    val start: String,
    val color: String,
    val description: String,
    @PrimaryKey val id: Int,
    val location: String,
    val presenters: String,
    val tags: String,
    val title: String
)
