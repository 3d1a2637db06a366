/*
 * Function2 over a Composer and an Integer that calls SearchBar.SearchField with the captured
 * screen, query, hint and query-change callback, plus the captured changed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.screen.UserScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldLambda implements Function2 {
    public final String $hint;
    public final Function1 $onQueryChange;
    /**
     * query and hint are both Strings passed by position; the constructor and the call list query
     * first, and swapping them would still compile.
     */
    public final String $query;
    public final UserScreen $screen;
    public final int $$changed;

    public SearchFieldLambda(UserScreen screen, String query, String hint, Function1 onQueryChange, int changed) {
        this.$screen = screen;
        this.$query = query;
        this.$hint = hint;
        this.$onQueryChange = onQueryChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the captured flags first, so 4 becomes 5.
        SearchBar.SearchField(this.$screen, this.$query, this.$hint, this.$onQueryChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
