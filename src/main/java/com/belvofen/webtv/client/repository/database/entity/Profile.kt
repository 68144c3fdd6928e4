package com.belvofen.webtv.client.repository.database.entity

import android.content.Context
import android.view.View
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Consumer

/**
 * A viewer of the account. parentalRestrictions is the highest age rating the profile may watch
 * (8, 12, 15, 18), or OFF.
 */
@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val name: String,
    val iconUrl: String,
    val parentalRestrictions: Int,
    val requirePin: Boolean
) {

    /**
     * Shows the view (a lock) while the current profile may not watch content of this rating.
     */
    class VisibilityObserver(private val view: View, private val pgRating: Int) : Consumer<Nullable<Profile>> {
        override fun accept(profile: Nullable<Profile>) {
            view.visibility = if (profile.value.isLevelRestricted(pgRating)) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** parentalRestrictions of a profile without parental control. */
        const val OFF = 1000

        /** The one profile of an app without profiles. */
        val DEFAULT = Profile(0, "", "", OFF, false)
    }
}

/**
 * The highest content rating (age times 100) the profile may see. Without profiles no limit
 * applies.
 */
fun Profile?.getPgLevel(context: Context): Int =
    if (this == null || parentalRestrictions == Profile.OFF || !context.resources.getBoolean(R.bool.profiles_enabled)) Int.MAX_VALUE
    else parentalRestrictions * 100

/**
 * The rating limit sent to the server, null for none.
 */
fun Profile?.getPgRating(context: Context): Int? = getPgLevel(context).takeIf { it != Int.MAX_VALUE }

/**
 * True when content of this rating (age times 100) is above the profile's limit.
 */
fun Profile?.isLevelRestricted(pgRating: Int): Boolean =
    this != null && parentalRestrictions != Profile.OFF && pgRating > parentalRestrictions * 100
