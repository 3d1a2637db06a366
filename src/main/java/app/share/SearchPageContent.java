/*
 * Replays a MicAnimation call with the stored search page, query and expanded flag each time it is
 * invoked with a Composer. The flags passed on are always updateChangedFlags(1), whatever was
 * given to the constructor. The second argument of invoke is read as a number and discarded.
 */
package app.share;

import com.dalriza.sanatan.data.SearchPageExtra;
import functions.Function2;
import lang.Unit;
import app.functions.Composer;
import runtime.ComposerUtils;

public final class SearchPageContent implements Function2 {
    public final SearchPageExtra searchPage;
    public final String query;
    public final boolean expanded;

    public SearchPageContent(SearchPageExtra searchPageExtra, String str, boolean z, int i) {
        this.searchPage = searchPageExtra;
        this.query = str;
        this.expanded = z;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        VoiceDialogKt.MicAnimation(this.searchPage, this.query, this.expanded, composer, ComposerUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
