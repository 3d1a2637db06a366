package app.data.dao;

import D1.Q1_2;

import com.dalriza.sanatan.data.DbPostScore;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.timing.ColorResolver;

public final class PostWithScoreQuery implements qa.l_2 {
    public final PostQueryHelper queryHelper;
    public final String sql;
    public final ArrayList ids;
    public final int argOffset;
    public final String filter;

    public PostWithScoreQuery(PostQueryHelper postQueryHelper, String str, ArrayList arrayList, int i, String str2) {
        this.queryHelper = postQueryHelper;
        this.sql = str;
        this.ids = arrayList;
        this.argOffset = i;
        this.filter = str2;
    }

    @Override
    public Object c(Object obj) {
        y5.a_2 connection = (y5.a_2) obj;
        queryHelper.getClass();
        final y5.c_2 statement = connection.W0(sql);
        ArrayList results;
        try {
            Iterator iterator = this.ids.iterator();

            int argIndex;
            for (argIndex = 1; iterator.hasNext(); ++argIndex) {
                Integer id = (Integer) iterator.next();
                if (id == null) {
                    statement.k(argIndex);
                } else {
                    statement.h(argIndex, (long) id.intValue());
                }
            }

            int filterIndex = argOffset + 1;
            String filterValue = filter;
            if (filterValue == null) {
                statement.k(filterIndex);
            } else {
                statement.M(filterIndex, filterValue);
            }

            int idIndex = Q1_2.q(statement, "_id");
            int contentTypeIndex = Q1_2.q(statement, "content_type");
            int dataIndex = Q1_2.q(statement, "data");
            int downloadStateIndex = Q1_2.q(statement, "downloadState");
            int mtypeIndex = Q1_2.q(statement, "mtype");
            int scoreIndex = Q1_2.q(statement, "score");
            int extraIndex = Q1_2.q(statement, "extra");
            int extraEnIndex = Q1_2.q(statement, "extra_en");
            int langIndex = Q1_2.q(statement, "lang");
            int topicsIndex = Q1_2.q(statement, "topics");
            int premiumAccessIndex = Q1_2.q(statement, "premium_access");
            int eliteAccessIndex = Q1_2.q(statement, "elite_access");
            int priceIndex = Q1_2.q(statement, "price");
            int createdAtIndex = Q1_2.q(statement, "created_at");
            int updatedAtIndex = Q1_2.q(statement, "updated_at");
            int clsIndex = Q1_2.q(statement, "cls");
            int viewsIndex = Q1_2.q(statement, "views");
            int seenIndex = Q1_2.q(statement, "seen");
            int likesIndex = Q1_2.q(statement, "likes");
            int sharesIndex = Q1_2.q(statement, "shares");
            int extrasIndex = Q1_2.q(statement, "extras");
            int postScoreIndex = Q1_2.q(statement, "postScore");
            results = new ArrayList();

            while (statement.T0()) {
                String postId;
                if (statement.Y(idIndex)) {
                    postId = null;
                } else {
                    postId = statement.s0(idIndex);
                }

                String contentType;
                if (statement.Y(contentTypeIndex)) {
                    contentType = null;
                } else {
                    contentType = statement.s0(contentTypeIndex);
                }

                String data;
                if (statement.Y(dataIndex)) {
                    data = null;
                } else {
                    data = statement.s0(dataIndex);
                }

                int downloadState = (int) statement.K(downloadStateIndex);
                int mtype = (int) statement.K(mtypeIndex);
                double score = statement.E0(scoreIndex);
                String extra;
                if (statement.Y(extraIndex)) {
                    extra = null;
                } else {
                    extra = statement.s0(extraIndex);
                }

                String extraEn;
                if (statement.Y(extraEnIndex)) {
                    extraEn = null;
                } else {
                    extraEn = statement.s0(extraEnIndex);
                }

                String lang;
                if (statement.Y(langIndex)) {
                    lang = null;
                } else {
                    lang = statement.s0(langIndex);
                }

                // The converter also receives null for a missing topics column
                List topics = ColorResolver.toStringList(statement.Y(topicsIndex) ? null : statement.s0(topicsIndex));

                boolean premiumAccess;
                if ((int) statement.K(premiumAccessIndex) != 0) {
                    premiumAccess = true;
                } else {
                    premiumAccess = false;
                }

                boolean eliteAccess;
                if ((int) statement.K(eliteAccessIndex) != 0) {
                    eliteAccess = true;
                } else {
                    eliteAccess = false;
                }

                int price = (int) statement.K(priceIndex);
                double createdAt = statement.E0(createdAtIndex);
                double updatedAt = statement.E0(updatedAtIndex);
                String cls;
                if (statement.Y(clsIndex)) {
                    cls = null;
                } else {
                    cls = statement.s0(clsIndex);
                }

                Post post = new Post(postId, contentType, data, downloadState, mtype, score, extra, extraEn, lang, topics, premiumAccess, eliteAccess, price, createdAt, updatedAt, cls);
                DbPostScore postScore = null;
                if (!statement.Y(viewsIndex) || !statement.Y(seenIndex) || !statement.Y(likesIndex) || !statement.Y(sharesIndex) || !statement.Y(extrasIndex) || !statement.Y(postScoreIndex)) {
                    long views = statement.K(viewsIndex);
                    long seen = statement.K(seenIndex);
                    long likes = statement.K(likesIndex);
                    long shares = statement.K(sharesIndex);
                    long extras = statement.K(extrasIndex);
                    double scoreValue = statement.E0(postScoreIndex);
                    postScore = new DbPostScore(views, seen, likes, shares, extras, scoreValue);
                }

                results.add(new PostWithScore(post, postScore));
            }
        } finally {
            statement.close();
        }
        return results;
    }
}
