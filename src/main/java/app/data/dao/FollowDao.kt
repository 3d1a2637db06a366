/*
 * Declares a live, nullable lookup of one follower row by god and user, and a suspending bulk
 * insert.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.dalriza.sanatan.data.Follower

/** Room DAO of the followers table; FollowerDaoImpl is its generated implementation. */
interface FollowDao {
    fun observeFollowers(godId: String, userId: Long): LiveData<Follower?>
    suspend fun insertAll(vararg followers: Follower)
}
