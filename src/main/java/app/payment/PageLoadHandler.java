/*
 * Handler for a String result that clears the view model's selected item and runs the loader's
 * onClick. It then passes the string, loader, page key and page title to
 * SubscriptionScreenKt.MainVipBuyTrack through C.d_2.v. Last, it shows
 * SubscriptionScreenKt.overlayTag on the navigator.
 */
package app.payment;

import Ca.E_2;
import Ca.U_2;

import ca.D_2;

import app.compose.effects.SearchViewModel;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;

public final class PageLoadHandler implements qa.l_2 {
    public final SearchViewModel uiState;
    public final BuyButtonConfig loader;
    public final UserScreen navigator;
    public final String pageKey;
    public final String pageTitle;

    public PageLoadHandler(SearchViewModel uiState, BuyButtonConfig loader, UserScreen userScreen, String pageKey, String pageTitle) {
        this.uiState = uiState;
        this.loader = loader;
        this.navigator = userScreen;
        this.pageKey = pageKey;
        this.pageTitle = pageTitle;
    }

    @Override
    public final Object c(Object obj) {
        String html = (String) obj;
        ra.l_2.f(html, "it");
        // The selection is cleared and onClick runs before the tracking object is created, and the
        // overlay is requested only after that hand-off call returns.
        this.uiState.selectedItem.setValue(null);
        this.loader.onClick.a();
        Ja.c_2 dispatcher = U_2.a;
        // pageTitle is used only here; PageReloadHandler follows the same steps without a title
        // and uses MainVipBuyTrackPlan instead.
        C.d_2.v(E_2.a(Ja.b_2.y), null, new SubscriptionScreenKt.MainVipBuyTrack(html, this.loader, this.pageKey, this.pageTitle, null), 3);
        OverlayComponentType overlayTag2 = SubscriptionScreenKt.overlayTag;
        this.navigator.showOverlay(overlayTag2);
        return D_2.a;
    }
}
