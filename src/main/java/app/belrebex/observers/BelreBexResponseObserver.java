/*
 * Turns each observed ActionResult into a step of the payment flow on the activity. An
 * ApiResultEvent is dispatched on its response type. Error responses produce an intent with
 * key_error_code that is passed to activity.E with 0. An OpenAppResponse launches another app
 * through activity.h0, a CollectResponse posts a TxnResultEvent to the reporter's actionResults,
 * and a WebViewResponse opens a checked URL in a WebViewFragment. A TxnResultEvent passes
 * key_txn_result to activity.E. Any Throwable raised along the way is rethrown unchanged.
 */
package app.belrebex.observers;

import C3.G_2;
import C3.K_2;
import C3.u_2;

import analytics.AnalyticsEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.y_2;

import ca.m_2;

import com.valdano.intent.sdk.R;
import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity;

import da.D_2;

import app.internal.util.InternalUtils;

import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import paypage.PayPageContext;

import ra.l_2;

import result.ActionResult;
import result.ApiErrorResponse;
import result.ApiResultEvent;
import result.CollectResponse;
import result.OpenAppResponse;
import result.ParseErrorResponse;
import result.TxnResultEvent;
import result.WebViewResponse;

import event.batching.EventIngestionManager;
import event.batching.SdkContextHolder;

import viewmodel.PaymentErrorReporter;

import webview.WebViewFragment;

import za.s_2;

public final class BelreBexResponseObserver implements y_2 {
    public final BelreBexActivity activity;
    /**
     * Copied into each app-launch intent as the show_loader_on_launch extra.
     */
    public final boolean showLoaderOnLaunch;

    public BelreBexResponseObserver(BelreBexActivity activity, boolean showLoaderOnLaunch) {
        this.activity = activity;
        this.showLoaderOnLaunch = showLoaderOnLaunch;
    }

    @Override
    public final void b(Object value) {
        try {
            // A value that is not an ActionResult throws ClassCastException, which the outer catch
            // rethrows. ActionResult types other than the two checked below are ignored.
            ActionResult actionResult = (ActionResult) value;
            BelreBexActivity activity = this.activity;
            if (actionResult instanceof ApiResultEvent) {
                u_2 apiResponse = ((ApiResultEvent) actionResult).response;
                // Every ApiResultEvent is logged under the PgActivity tag before it is dispatched.
                u_2.A("PgActivity", "handling api response: " + apiResponse, null);
                if (apiResponse instanceof ApiErrorResponse) {
                    ApiErrorResponse apiErrorResponse = (ApiErrorResponse) apiResponse;
                    Intent intent = new Intent();
                    // key_error_result is added only when the response carries text, so readers of
                    // the intent must treat it as optional.
                    intent.putExtra("key_error_code", "ERROR_B2B_API_RETURNED_ERROR");
                    String errorResult = apiErrorResponse.errorResult;
                    if (errorResult != null) {
                        intent.putExtra("key_error_result", errorResult);
                    }
                    activity.E(intent, 0);
                } else if (apiResponse instanceof ParseErrorResponse) {
                    ParseErrorResponse parseErrorResponse = (ParseErrorResponse) apiResponse;
                    Intent intent2 = new Intent();
                    intent2.putExtra("key_error_code", "ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE");
                    String errorResult2 = parseErrorResponse.errorResult;
                    if (errorResult2 != null) {
                        intent2.putExtra("key_error_result", errorResult2);
                    }
                    activity.E(intent2, 0);
                } else if (apiResponse instanceof OpenAppResponse) {
                    OpenAppResponse openAppResponse = (OpenAppResponse) apiResponse;
                    Uri intentUri = Uri.parse(openAppResponse.url);
                    String targetPackageName = openAppResponse.targetPackage;
                    // The f0 check sits in the else branch, so it is consulted only when za.u_2.z
                    // does not hold for the package name.
                    if (za.u_2.z(targetPackageName)) {
                        PaymentErrorReporter paymentErrorReporter = activity.g0;
                        if (paymentErrorReporter != null) {
                            PaymentErrorReporter.trackPgError(intentUri != null ? intentUri.toString() : null, targetPackageName, "TARGET_APP_PACKAGE_NAME_NULL");
                            u_2.A("PgActivity", "Target app package name is null", null);
                            Intent intent3 = new Intent();
                            intent3.putExtra("key_error_code", "ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL");
                            activity.E(intent3, 0);
                        } else {
                            l_2.l("b2BPgBaseViewModel");
                            throw null;
                        }
                    } else if (activity.f0) {
                        u_2.A("PgActivity", "app intent was already launched", null);
                        return;
                    }
                    // Stays empty when SdkContextHolder has no context or that context has no
                    // package name.
                    String merchantAppId = "";
                    Intent intent4 = new Intent("android.intent.action.VIEW", intentUri);
                    intent4.setPackage(targetPackageName);
                    intent4.putExtra("show_loader_on_launch", this.showLoaderOnLaunch);
                    // A finishing activity launches nothing; the branch only logs at its end.
                    if (!activity.isFinishing()) {
                        // resolveActivity returns null when no installed activity matches the
                        // action, URI and package. That leads to the
                        // ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME intent below.
                        if (intent4.resolveActivity(activity.getPackageManager()) != null) {
                            String uriString2 = intentUri != null ? intentUri.toString() : null;
                            activity.B();
                            Context context = SdkContextHolder.context;
                            String packageName = context != null ? context.getPackageName() : null;
                            m_2[] pairs = new m_2[3];
                            pairs[0] = new m_2<>("intentUri", uriString2);
                            pairs[1] = new m_2<>("targetPackageName", targetPackageName);
                            if (packageName != null) {
                                merchantAppId = packageName;
                            }
                            pairs[2] = new m_2<>("merchantAppId", merchantAppId);
                            Map params = D_2.V(pairs);
                            // Analytics are best effort: a failing factory lookup, event creation
                            // or save is swallowed so the launch still happens.
                            try {
                                EventIngestionManager eventIngestionManager = (EventIngestionManager) InternalUtils.getObjectFactory().get(EventIngestionManager.class);
                                AnalyticsEvent createEvent = eventIngestionManager.createEvent("B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS");
                                // Each pair becomes one event param; addParam takes the value
                                // first and the key second.
                                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                                    String key = (String) entry.getKey();
                                    createEvent.addParam(entry.getValue(), key);
                                }
                                eventIngestionManager.saveEvent(createEvent);
                            } catch (Exception ignored) {
                            }
                            u_2.A("PgActivity", "starting app ".concat(targetPackageName), null);
                            activity.h0.a(intent4);
                            // Set only after h0.a returned without throwing, so a launch that
                            // failed can still be tried by a later response.
                            activity.f0 = true;
                            return;
                        }
                        u_2.A("PgActivity", targetPackageName.concat(" cannot resolve intent"), null);
                        PaymentErrorReporter paymentErrorReporter2 = activity.g0;
                        if (paymentErrorReporter2 != null) {
                            PaymentErrorReporter.trackPgError(intentUri != null ? intentUri.toString() : null, targetPackageName, "INTENT_RESOLVE_ACTIVITY_NULL");
                            Intent intent5 = new Intent();
                            intent5.putExtra("key_error_code", "ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME");
                            activity.E(intent5, 0);
                            return;
                        }
                        l_2.l("b2BPgBaseViewModel");
                        throw null;
                    }
                    u_2.A("PgActivity", "activity is finishing, cannot launch intent", null);
                } else if (l_2.a(apiResponse, CollectResponse.INSTANCE)) {
                    PaymentErrorReporter paymentErrorReporter3 = activity.g0;
                    if (paymentErrorReporter3 != null) {
                        try {
                            EventIngestionManager eventIngestionManager3 = (EventIngestionManager) InternalUtils.getObjectFactory().get(EventIngestionManager.class);
                            eventIngestionManager3.saveEvent(eventIngestionManager3.createEvent("B2B_PG_HANDLE_COLLECT"));
                        } catch (Exception ignored) {
                        }
                        // Posts "OK" with wasCancelled FALSE through the reporter's actionResults
                        // instead of ending the flow here.
                        paymentErrorReporter3.actionResults.k(new TxnResultEvent("OK", Boolean.FALSE));
                    } else {
                        l_2.l("b2BPgBaseViewModel");
                        throw null;
                    }
                } else if (apiResponse instanceof WebViewResponse) {
                    WebViewResponse webViewResponse = (WebViewResponse) apiResponse;
                    String openUrl = webViewResponse.url;
                    activity.B();
                    Context context2 = SdkContextHolder.context;
                    String packageName2 = context2 != null ? context2.getPackageName() : null;
                    m_2[] pairs2 = new m_2[2];
                    pairs2[0] = new m_2<>("url", openUrl);
                    pairs2[1] = new m_2<>("merchantAppId", packageName2 != null ? packageName2 : "");
                    Map params2 = D_2.V(pairs2);
                    try {
                        EventIngestionManager eventIngestionManager2 = (EventIngestionManager) InternalUtils.getObjectFactory().get(EventIngestionManager.class);
                        AnalyticsEvent createEvent2 = eventIngestionManager2.createEvent("B2B_PG_WEBVIEW_OPENING_STARTED");
                        for (Map.Entry entry2 : (Set<Map.Entry>) params2.entrySet()) {
                            String key2 = (String) entry2.getKey();
                            createEvent2.addParam(entry2.getValue(), key2);
                        }
                        eventIngestionManager2.saveEvent(createEvent2);
                    } catch (Exception ignored) {
                    }
                    // Only https pages on the gateway's own hosts without script content open in the web view.
                    boolean isValidUrl = true;
                    // When za.u_2.z holds for openUrl, the checks are skipped. Although isValidUrl
                    // is still true, control then reaches the ERROR_UNSUPPORTED_WEB_VIEW_URL_ERROR
                    // intent below.
                    if (!za.u_2.z(openUrl)) {
                        if (openUrl.length() != 0) {
                            String lowerCase = openUrl.toLowerCase(Locale.ROOT);
                            l_2.e(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (s_2.p(lowerCase, "https://", false)) {
                                // new URL throws MalformedURLException for an unparseable string.
                                // The outer catch rethrows it to the observer's caller instead of
                                // sending the error intent.
                                String host = new URL(openUrl).getHost();
                                l_2.e(host, "URL(openUrl).host");
                                if (s_2.j(host, ".paygateway.example", false)) {
                                    String lowerCase2 = openUrl.toLowerCase(Locale.ROOT);
                                    l_2.e(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    if (za.u_2.q(lowerCase2, "javascript", false)) {
                                        isValidUrl = false;
                                    }
                                } else {
                                    isValidUrl = false;
                                }
                            } else {
                                isValidUrl = false;
                            }
                        } else {
                            isValidUrl = false;
                        }
                        String message = openUrl + " url validity result : " + isValidUrl;
                        l_2.f(message, "message");
                        if (isValidUrl) {
                            u_2.A("PgActivity", "opening in wv", null);
                            PayPageContext payPageContext = webViewResponse.payPageContext;
                            l_2.f(payPageContext, "payPageContext");
                            ((ProgressBar) activity.findViewById(R.id.progressBar)).setVisibility(8);
                            activity.B();
                            // The pay-page context is placed in SdkContextHolder under the
                            // payPageContext key before the fragment transaction is built.
                            SdkContextHolder.set(payPageContext, "payPageContext");
                            K_2 fragmentManager = activity.x();
                            fragmentManager.getClass();
                            C3.a_2 transaction = new C3.a_2(fragmentManager);
                            int id = ((FragmentContainerView) activity.findViewById(R.id.fragment)).getId();
                            SdkContextHolder dataFactory = activity.B();
                            C3.l_2 fragment = new WebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", openUrl);
                            // The fragment's arguments carry the URL and, as a Parcelable, the
                            // SdkContextHolder returned by activity.B().
                            bundle.putParcelable("data_factory", dataFactory);
                            G_2 ownerManager = fragment.N;
                            // Matching the exception text, the bundle is assigned to fragment.B
                            // only when no owning manager reports F or G.
                            if (ownerManager != null && (ownerManager.F || ownerManager.G)) {
                                throw new IllegalStateException("Fragment already added and state has been saved");
                            }
                            fragment.B = bundle;
                            // A zero id from the container view is rejected before the fragment is
                            // added to the transaction.
                            if (id == 0) {
                                throw new IllegalArgumentException("Must use non-zero containerViewId");
                            }
                            transaction.e(id, fragment, null, 2);
                            transaction.d(false);
                            return;
                        }
                    }
                    // Reached when the URL checks fail or are skipped; the rejected URL travels as
                    // key_error_result.
                    Intent intentError = new Intent();
                    intentError.putExtra("key_error_code", "ERROR_UNSUPPORTED_WEB_VIEW_URL_ERROR");
                    intentError.putExtra("key_error_result", openUrl);
                    activity.E(intentError, 0);
                }
            } else if (actionResult instanceof TxnResultEvent) {
                TxnResultEvent resultEvent = (TxnResultEvent) actionResult;
                String result = resultEvent.result;
                Intent intent6 = new Intent();
                intent6.putExtra("key_txn_result", result);
                Boolean wasCancelled = resultEvent.wasCancelled;
                u_2.A("PgActivity", "exiting, was cancelled = " + wasCancelled + ", key_txn_result = " + result, null);
                // 0 is passed when l_2.a matches wasCancelled with Boolean.TRUE, and -1 for any
                // other outcome.
                if (l_2.a(wasCancelled, Boolean.TRUE)) {
                    activity.E(intent6, 0);
                } else {
                    activity.E(intent6, -1);
                }
            }
        } catch (Throwable exception) {
            // Catching Throwable and rethrowing through rethrow lets checked exceptions such as
            // MalformedURLException propagate unchanged without being declared on b.
            throw rethrow(exception);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable is thrown as it is. The
     * RuntimeException return type exists only so callers can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
