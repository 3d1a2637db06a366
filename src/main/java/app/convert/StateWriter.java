/*
 * Saves text-related values or calls screen content depending on kind. Kind 0 saves each annotated
 * range in order with rangeSaver, kind 1 unwraps a line-height alignment, kind 2 saves platform
 * options as a two-element list, kind 3 calls CreatorBadge and any other kind calls
 * ScreenFactory.Placeholder.
 */
package app.convert;

import java.util.ArrayList;
import java.util.List;

import app.collections.Arrays2;
import app.functions.ChangedFlags;
import app.functions.Composer;
import app.saveable.SaveScope;
import app.saver.SaverSpec;
import app.screen.ScreenFactory;
import app.share.UserBadges;
import app.style.LineHeightMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateWriter implements Function2 {
    public final int kind;

    public StateWriter(int i6) {
        this.kind = i6;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch(kind) {
            case 0: {
                SaveScope scope = (SaveScope) p0;
                List list = (List) p1;
                // Presized to the input; an empty input list yields an empty list.
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int i6 = 0; i6 < size; i6++) {
                    arrayList.add(Savers.save((AnnotatedText.Range) list.get(i6), Savers.rangeSaver, scope));
                }
                return arrayList;
            }
            case 1:
                return ((LineHeightMode.Align)p1).value;
            case 2: {
                SaveScope scope = (SaveScope) p0;
                PlatformOptions options = (PlatformOptions)p1;
                SaverSpec platformOptionsSaver = Savers.platformOptionsSaver;
                // The padding flag is stored as is, and the emoji mode is wrapped and saved with
                // emojiModeSaver.
                return Arrays2.listOf(
                        options.includePadding,
                        Savers.save(new EmojiMode(options.emojiMode), PlatformSavers.emojiModeSaver, scope)
                );
            }
            case 3: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int iE = ChangedFlags.update(1);
                UserBadges.CreatorBadge(composer, iE);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int iE = ChangedFlags.update(1);
                ScreenFactory.Placeholder(composer, iE);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The kind comes from the second argument; the first is not used.
     */
    public StateWriter(int i6, int i7) {
        this.kind = i7;
    }
}
