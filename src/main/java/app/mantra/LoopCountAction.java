/*
 * Applies the loop count stored at position $it of the list in $countLIst$delegate. It sets that
 * count on the player, saves it under SANATAN_LOOP_COUNT in shared preferences, then sets the
 * bottom sheet to NONE.
 */
package app.mantra;

import android.content.SharedPreferences;

import app.core.PreferencesKt;
import app.screen.BottomSheetComponentType;

import java.util.List;

public final class LoopCountAction implements qa.a_2 {
    public final MantraPlayer appState;
    public final int $it;
    public final D1.y0_2 $countLIst$delegate;

    public LoopCountAction(MantraPlayer mantraPlayer, int i, D1.y0_2 mutableState) {
        this.appState = mantraPlayer;
        this.$it = i;
        this.$countLIst$delegate = mutableState;
    }

    @Override
    public final Object a() {
        MantraPlayer mantraPlayer = this.appState;
        MusicBasePlayer musicBasePlayer = mantraPlayer.player;
        D1.M1_2 countList = this.$countLIst$delegate;
        int i = this.$it;
        // The list is read here and again for the preference write. $it must be a valid index, or
        // get throws IndexOutOfBoundsException before anything changes.
        musicBasePlayer.setCountPlay(((Number) ((List) countList.getValue()).get(i)).intValue());
        SharedPreferences sharedPreferences = PreferencesKt.getSharedPreferences();
        // When preferences are not yet set, the count is already on the player but is not saved,
        // and the bottom sheet is not closed.
        if (sharedPreferences == null) {
            ra.l_2.l("sharedPreferences");
            throw null;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putInt("SANATAN_LOOP_COUNT", ((Number) ((List) countList.getValue()).get(i)).intValue()).apply();
        mantraPlayer.setBottomSheet(BottomSheetComponentType.NONE);
        return ca.D_2.a;
    }
}
