package app.data.dao;

import app.mandir.BlockHandler;
import app.repo.UpdateFollowersContinuation;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.Follower;

public final class FollowerDaoImpl implements FollowDao {
    public final SanatanDatabase_Impl database;
    public final FollowerInsertAdapter insertAdapter;

    public FollowerDaoImpl(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        this.insertAdapter = new FollowerInsertAdapter();
    }

    @Override // app.data.dao.FollowDao
    public final p5.q_2 observeFollowers(String str, long j) {
        return this.database.d().b(new String[]{"followers"}, new FollowersByGodQuery(str, j));
    }

    @Override // app.data.dao.FollowDao
    public final Object insertAll(Follower[] followerArr, UpdateFollowersContinuation updateFollowersContinuation) {
        followerArr.getClass();
        return y7.a_2.z(this.database, false, true, new BlockHandler(4, this, followerArr), updateFollowersContinuation);
    }
}
