/*
 * Follows the same steps as PageLoadHandler but carries no page title. On a String it clears the
 * selected item, runs the loader's onClick, passes the string and page key to
 * SubscriptionScreenKt.MainVipBuyTrackPlan through C.d_2.v, then shows
 * SubscriptionScreenKt.overlayTag.
 */
package app.payment;

import ca.D_2;

import app.compose.effects.SearchViewModel;
import app.screen.OverlayComponentType;
import app.screen.UserScreen;

import Ca.E_2;
import Ca.U_2;

public final class PageReloadHandler implements qa.l_2 {
    public final SearchViewModel uiState;
    public final BuyButtonConfig loader;
    public final UserScreen navigator;
    public final String pageKey;

    public PageReloadHandler(SearchViewModel uiState, BuyButtonConfig loader, UserScreen userScreen, String pageKey) {
        this.uiState = uiState;
        this.loader = loader;
        this.navigator = userScreen;
        this.pageKey = pageKey;
    }

    @Override
    public final Object c(Object obj) {
        String html = (String) obj;
        ra.l_2.f(html, "it");
        // The selection is set to null, not to the incoming string. The string goes only into the
        // tracking object below.
        this.uiState.selectedItem.setValue(null);
        this.loader.onClick.a();
        Ja.c_2 dispatcher = U_2.a;
        C.d_2.v(E_2.a(Ja.b_2.y), null, new SubscriptionScreenKt.MainVipBuyTrackPlan(html, this.loader, this.pageKey, null), 3);
        OverlayComponentType overlayTag2 = SubscriptionScreenKt.overlayTag;
        this.navigator.showOverlay(overlayTag2);
        return D_2.a;
    }
}
