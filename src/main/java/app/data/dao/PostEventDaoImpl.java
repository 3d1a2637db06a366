package app.data.dao;

import app.actions.SaverRestore;
import app.actions.SaverSave;

import app.audio.PostEventQuery;

import app.core.ActionLambda;
import app.core.TagInteractionTask;

import app.wallpaper.PostActionHandler;
import app.wallpaper.TagListHandler;

import com.dalriza.sanatan.core.SanatanDatabase_Impl;
import com.dalriza.sanatan.data.PostEvent;
import com.dalriza.sanatan.data.TagInteraction;

import java.util.List;

public final class PostEventDaoImpl implements PostEventDao {
    public final SanatanDatabase_Impl database;
    public final PostEventDeleteAdapter postEventDeleteAdapter;
    public final PostEventInsertAdapter postEventInsertAdapter;
    public final TagInteractionInsertAdapter tagInteractionInsertAdapter;

    public PostEventDaoImpl(SanatanDatabase_Impl sanatanDatabase_Impl) {
        this.database = sanatanDatabase_Impl;
        this.postEventInsertAdapter = new PostEventInsertAdapter();
        this.tagInteractionInsertAdapter = new TagInteractionInsertAdapter();
        this.postEventDeleteAdapter = new PostEventDeleteAdapter();
    }

    @Override // app.data.dao.PostEventDao
    public final List<String> getEventNames() {
        return (List<String>) y7.a_2.y(this.database, true, false, new SaverRestore(12));
    }

    @Override // app.data.dao.PostEventDao
    public final p5.q_2 observePostEvent(long j, String str, String str2) {
        return this.database.d().b(new String[]{"postEvent"}, new PostEventByKeyLookup(j, str, str2));
    }

    @Override // app.data.dao.PostEventDao
    public final Object getPostEvent(String str, long j, String str2, ia.c_2 continuation) {
        return y7.a_2.z(this.database, true, false, new PostEventByKeyQuery(j, str, str2), continuation);
    }

    @Override // app.data.dao.PostEventDao
    public final int countAll() {
        return ((Integer) y7.a_2.y(this.database, true, false, new SaverSave(13))).intValue();
    }

    @Override // app.data.dao.PostEventDao
    public final Object insertPostEvents(PostEvent[] postEventArr, ia.c_2 continuation) {
        return y7.a_2.z(this.database, false, true, new PostActionHandler(7, this, postEventArr), continuation);
    }

    @Override // app.data.dao.PostEventDao
    public final p5.q_2 observePostEvents(String str, long j) {
        return this.database.d().b(new String[]{"postEvent"}, new PostEventQuery(str, j));
    }

    @Override // app.data.dao.PostEventDao
    public final List<TagInteraction> getTagInteractions() {
        return (List<TagInteraction>) y7.a_2.y(this.database, true, false, new TagInteractionTask(7));
    }

    @Override // app.data.dao.PostEventDao
    public final void deletePostEvents(PostEvent... postEventArr) {
        y7.a_2.y(this.database, false, true, new ActionLambda(11, this, postEventArr));
    }

    @Override // app.data.dao.PostEventDao
    public final Object insertTagInteractions(TagInteraction[] tagInteractionArr, ia.i_2 continuation) {
        tagInteractionArr.getClass();
        return y7.a_2.z(this.database, false, true, new TagListHandler(4, this, tagInteractionArr), continuation);
    }
}
