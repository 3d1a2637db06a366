/*
 * Sends follow and unfollow calls to the remote API through one shared instance, then syncs
 * followers into the local database. After each call, updateFollowers reads a per-key timestamp
 * from shared preferences and fetches followers since that time. It then inserts them and stores
 * the newest updated_at, so later syncs ask only for newer records. getCount reads the follower
 * count directly from the API.
 */
package app.repo

import android.util.Log
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.FollowCount
import com.dalriza.sanatan.data.FollowRequest
import com.dalriza.sanatan.data.Follower
import network.service.ApiResponse
import network.service.SanatanApi
import app.core.sharedPreferences

class FollowRepo {

    companion object {
        val instance = FollowRepo()
    }

    private val followDao get() = SanatanDatabase.instance.followDao()


    suspend fun follow(userId: String, followId: Long) {
        SanatanApi.appService.createFollow(FollowRequest(userId))
        updateFollowers(followId)
    }

    suspend fun deleteFollow(followId: String, userId: Long) {
       SanatanApi.appService.deleteFollow(FollowRequest(followId))
        updateFollowers(userId)
    }

    suspend fun getCount(userId: String): Int {
        val apiResponse = ApiResponse<FollowCount>()
        // A null data payload or a null count yields 0.
        return apiResponse.parse(SanatanApi.appService.getFollowCount(userId)).data?.count ?: 0
    }

    suspend  fun updateFollowers(key: Long) {
        try {
            val keyString = "SANATAN_SYNC:Followers:$key"

            // The last sync time is stored as the raw bits of a double.
            val lastRecordedTime =
                Double.fromBits(sharedPreferences.getLong(keyString, (0.0).toRawBits()))

            val apiResponse = ApiResponse<List<Follower>>()
            val followers = apiResponse.parse(SanatanApi.appService.getFollowers(lastRecordedTime)).data ?: return

            // An empty list returns here and leaves the stored time untouched.
            val maxAddedTime =
                followers.map { it.updated_at }.maxOrNull() ?: return

            // Insert in batches of 100.
            followers.chunked(100).forEach { chunk ->
                followDao.insertAll(*chunk.toTypedArray())
            }

            // This is written only after every chunk is inserted, so a failed insert keeps the old
            // time and the next sync fetches those records again.
            sharedPreferences.edit().putLong(keyString, maxAddedTime.toRawBits()).apply()
        } catch (exception: Exception) {
            Log.e("Fetch", "ERROR", exception)
        }
    }
}
