package app.data.dao;

import com.dalriza.sanatan.data.TagInteraction;

import C3.u_2;

public final class TagInteractionInsertAdapter extends u_2 {

    @Override // C3.u_2
    public final void D(y5.c_2 statement, Object obj) {
        final TagInteraction tagInteraction = (TagInteraction) obj;
        statement.h(1, tagInteraction.getUser_id());
        if (tagInteraction.getTag_id() == null) {
            statement.k(2);
        } else {
            statement.M(2, tagInteraction.getTag_id());
        }
        statement.f(3, tagInteraction.getView());
        statement.f(4, tagInteraction.getPositive());
    }

    @Override // C3.u_2
    public final String G() {
        return "INSERT OR REPLACE INTO `tagInteraction` (`user_id`,`tag_id`,`view`,`positive`) VALUES (?,?,?,?)";
    }

    public TagInteractionInsertAdapter() {
        super(0);
    }
}
