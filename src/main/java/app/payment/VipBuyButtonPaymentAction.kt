/*
 * Starts a premium purchase for one plan and opens the payment SDK's checkout activity for it. It
 * asks the backend to buy the plan, passes the returned order id to the caller, stores the token
 * and order id in the SDK session, and records an analytics event. It then builds the checkout
 * request and starts the activity through the caller's result launcher. Loading is switched on
 * first and is switched off here only when the backend returns no data. Otherwise it stays on
 * until the launcher's result handler clears it.
 */
package app.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PremiumRequest
import com.valdano.intent.sdk.analytics.AnalyticsManager
import com.valdano.intent.sdk.core.ObjectFactory
import com.valdano.intent.sdk.core.SdkSession
import com.valdano.intent.sdk.models.MerchantRequest
import com.valdano.intent.sdk.models.PgRequest
import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity
import com.valdano.intent.sdk.util.SdkLog
import network.service.ApiResponse
import network.service.SanatanApi
import org.json.JSONObject

class VipBuyButtonPaymentAction(
    private val plan : String,
    private val context : Context,
    private val launcher : ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val setLoading : (Boolean) -> Unit,
    private val setOrderId : (String) -> Unit
) {
    suspend operator fun invoke() {
        setLoading(true)
        val api = SanatanApi.appService
        // The parsed reply's data field decides the whole flow: when it is null, the else branch
        // below runs and no checkout is started.
        val pResponse = ApiResponse<PaymentResponse>().parse(api.purchasePremium(PremiumRequest(plan)))
            .data

        // When the response carries no data, nothing is launched and the button is freed again.
        if (pResponse != null) {
            val id = pResponse.id
            // The order id is published before launching so that, when the activity returns, the
            // status check queries this same order.
            setOrderId(id)

            // The response's data field is the token handed to the SDK. Its id is the merchant
            // order id used in the session, the request and the checkout extras.
            val token = pResponse.data
            val orderId = pResponse.id

            // Opens the PhonePe checkout page for the order
            val merchantRequest = MerchantRequest(orderId, token)
            SdkLog.d("PhonePeKt", "starting transaction with request = $merchantRequest", null)
            val dataFactory = ObjectFactory.get()
            ObjectFactory.get()
            // SdkSession.put takes the value first and the key second, so the token is stored
            // under "KEY_PRIMER_TOKEN" and the order id under "merchantOrderId".
            SdkSession.put(token, "KEY_PRIMER_TOKEN")

            SdkSession.put(orderId, "merchantOrderId")
            val details = mapOf(
                "merchantRequest" to merchantRequest.toString(),
                "packageName" to "",
                "paymentModeType" to "PAY_PAGE",
                "paymentModeDetails" to ""
            )
            val eventData = mutableMapOf<String, Any>("sdkApiName" to "PG_PAY_V2")
            if (details.isNotEmpty()) {
                eventData.putAll(details)
            }
            // Analytics failures are caught and ignored, so a missing or failing analytics manager
            // cannot stop the checkout from launching.
            try {
                val analytics = ObjectFactory.get().get(AnalyticsManager::class.java)
                val event = analytics.event("SDK_API_CALLED")
                for ((key, value) in eventData) {
                    // The arguments are value then key, matching SdkSession.put, so each map entry
                    // is written under its own key name.
                    event.put(value, key)
                }
                analytics.submit(event)
            } catch (e: Exception) {
            }

            SdkLog.d("BelreBexV2Impl", "preparing intent", null)
            val paymentMode = JSONObject()
            paymentMode.put("type", "PAY_PAGE")
            // The payment mode is sent as JSON text, here {"type":"PAY_PAGE"}.
            val paymentModeJson = paymentMode.toString()
            // The request carries the same token and order id as the session, plus the pay-page
            // mode in both JSON and plain form.
            val pgRequest = PgRequest(token, orderId, paymentModeJson, "PAY_PAGE")

            val intent = Intent(context, BelreBexActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("data_factory", dataFactory)
                    putSerializable("request", pgRequest)
                    putString("openIntentWithApp", null)
                    putBoolean("show_loader_on_launch", true)
                }

                putExtras(bundle)
                // With CLEAR_TOP and SINGLE_TOP, an instance of the checkout activity already in
                // the task is brought forward instead of a second one being stacked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            SdkLog.d("PhonePeKt", "starting activity with activityResultLauncher", null)
            // The result comes back to the launcher callback in VipBuyButton, which runs the
            // status check that clears loading.
            launcher.launch(intent)
        } else {
            setLoading(false)
        }
    }
}
