/*
 * Holds an owner and two arguments and, when j is called with a composer, hands them to one of
 * three rendering functions picked by kind. Kind 0 calls the BookScreen companion's Content with a
 * user context and a text. Kind 1 calls GodProfileKt.renderSection with a pair and a follower. Any
 * other kind calls PostScoreKt.ScoreBadge with a score and a text. Each branch casts the stored
 * fields back to the types its target takes, so the constructor arguments must match the kind.
 */
package app.book.ui;

import app.screen.UserContext;
import app.screen.UserScreen;

import app.wallpaper.GodProfileKt;
import app.wallpaper.GodProfileScreen;
import app.wallpaper.PostScoreKt;

import com.dalriza.sanatan.data.Follower;
import com.dalriza.sanatan.data.PostScore;

public final class ActionInvoker implements qa.p_2 {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * General constructor: the caller picks kind, and first and second must already have the types
     * that kind's branch casts to.
     */
    public ActionInvoker(Object owner, Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        int kind = this.kind;
        D1.o_2 composer = (D1.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                {
                    int changed = D1.u_2.e(385);
                    UserContext userContext = (UserContext) this.first;
                    String text = (String) this.second;
                    ((BookScreen.Companion) owner).Content(userContext, text, composer, changed);
                    return ca.D_2.a;
                }
            case 1:
                {
                    int changed = D1.u_2.e(1);
                    ca.m_2 pair = (ca.m_2) this.first;
                    Follower follower = (Follower) this.second;
                    GodProfileKt.renderSection((GodProfileScreen) owner, pair, follower, composer, changed);
                    return ca.D_2.a;
                }
            default:
                {
                    int changed = D1.u_2.e(1);
                    String text = (String) this.second;
                    // ScoreBadge takes the changed value first and the owner last, the reverse of
                    // the other two branches.
                    PostScoreKt.ScoreBadge(changed, composer, (PostScore) this.first, text, (UserScreen) owner);
                    return ca.D_2.a;
                }
        }
    }

    /**
     * Fixes kind at 2, so j takes the default ScoreBadge branch; second is the text and first the
     * PostScore.
     */
    public ActionInvoker(UserScreen owner, String second, PostScore first, int flags) {
        kind = 2;
        this.owner = owner;
        this.second = second;
        this.first = first;
    }
}
