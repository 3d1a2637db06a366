/*
 * Gives access to the followers table. observeFollowers wraps a FollowersByGodQuery in a LiveData
 * that the invalidation tracker re-runs whenever the followers table changes. insertAll writes an
 * array of followers through one shared FollowerInsertAdapter, inside a writable transaction run
 * as a coroutine.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Follower;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FollowerDaoImpl implements FollowDao {
    public final SanatanDatabase_Impl database;
    /**
     * Built once per DAO and reused for every insertAll call; it prepares its INSERT OR REPLACE
     * statement on the connection it is given.
     */
    public final FollowerInsertAdapter insertAdapter;

    public FollowerDaoImpl(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        this.insertAdapter = new FollowerInsertAdapter();
    }

    @Override // app.data.dao.FollowDao
    public final LiveData<Follower> observeFollowers(String str, long j) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"followers"}, false, new FollowersByGodQuery(str, j));
    }

    @Override // app.data.dao.FollowDao
    public final Object insertAll(Follower[] followerArr, Continuation<? super Unit> updateFollowersContinuation) {
        // Throws NullPointerException at once for a null array, before any database work starts.
        followerArr.getClass();
        // The flags false, true mark a writable operation run inside a transaction, so the batch
        // is written entirely or not at all.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            this.insertAdapter.insert(connection, followerArr);
            return Unit.INSTANCE;
        }, updateFollowersContinuation);
    }
}
