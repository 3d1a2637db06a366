/*
 * Two one-argument callbacks share a MutableState. Kind 0 turns a list of scored posts into plain
 * posts, first narrowing the list by the section subtype of the selected post. Any other kind
 * stores a text field value only while its text has at most ten characters.
 */
package app.music.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.dalriza.sanatan.data.MusicExtra;
import com.dalriza.sanatan.data.MusicSectionExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;

import input.FieldValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MusicFilterMapper implements Function1 {

    public final int kind;
    public final MutableState selection;

    public MusicFilterMapper(final MutableState selection, final int kind) {
        this.kind = kind;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object input) {
        switch (kind) {
            case 0: {
                Iterable items = (List) input;
                State current = this.selection;
                Post value = (Post) current.getValue();
                MusicSectionExtra extra;
                String subtype;
                // The subtype is null when nothing is selected or the selection has no music
                // section extra, and then no filter applies.
                if (value != null && (extra = value.musicSectionExtra()) != null) {
                    subtype = extra.getSubtype();
                } else {
                    subtype = null;
                }
                ArrayList filtered;
                // For "god", a post is kept when its music extra's god equals the selected post's
                // name; for "category", the extra's type is compared instead. Any other subtype
                // keeps the whole list.
                if (Intrinsics.areEqual(subtype, "god")) {
                    filtered = new ArrayList<>();
                    for (Object item : items) {
                        MusicExtra musicExtra = ((PostWithScore) item).getPost().musicExtra();
                        String god = musicExtra != null ? musicExtra.getGod() : null;
                        // The selection is read again for each item rather than cached; a post
                        // with no music extra matches only if the selected name is also null,
                        // since areEqual treats two nulls as equal.
                        Post selected = (Post) current.getValue();
                        if (Intrinsics.areEqual(god, selected != null ? selected.name() : null)) {
                            filtered.add(item);
                        }
                    }
                    items = filtered;
                } else if (Intrinsics.areEqual(subtype, "category")) {
                    filtered = new ArrayList<>();
                    for (Object item : items) {
                        MusicExtra musicExtra = ((PostWithScore) item).getPost().musicExtra();
                        String type = musicExtra != null ? musicExtra.getType() : null;
                        Post selected = (Post) current.getValue();
                        if (Intrinsics.areEqual(type, selected != null ? selected.name() : null)) {
                            filtered.add(item);
                        }
                    }
                    items = filtered;
                }
                // The capacity is the list size, or 10 if the source is not a Collection; the
                // posts keep their input order.
                ArrayList posts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (PostWithScore score : (Iterable<PostWithScore>) items) {
                    posts.add(score.getPost());
                }
                return posts;
            }
            default: {
                FieldValue fieldValue = (FieldValue) input;
                // A longer value is dropped and the state keeps its last accepted value; e.g. an
                // 11-character text leaves the state unchanged, while exactly 10 characters is
                // accepted.
                if (fieldValue.annotatedText.text.length() <= 10) {
                    this.selection.setValue(fieldValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
