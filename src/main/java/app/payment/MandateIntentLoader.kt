/*
 * Fetches a mandate intent for the chosen app and pay type from the API and hands it to that app
 * through the activity launcher. When data is present it passes sid to setSid and then launches.
 * When data is null or any exception is thrown, it only sets wait to false, which ends the
 * caller's waiting state.
 */
package app.payment

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.MandateIntent
import com.dalriza.sanatan.data.UpiApp
import network.service.ApiResponse
import network.service.SanatanApi

class MandateIntentLoader(
    val payType: String,
    val app: UpiApp,
    val isPenny: String,
    val setSid: (String) -> Unit,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val wait: MutableState<Boolean>
){
    suspend fun load()
    {
        try{
            val apiResponse = ApiResponse<MandateIntent>()
            val response = SanatanApi.appService.getPremiumIntent(payType, app.pkg, isPenny)
            val mandateIntent = apiResponse.parse(response).data
            if (mandateIntent != null)
            {
                val it = Intent();
                it.setPackage(app.pkg)
                it.data = Uri.parse(mandateIntent.intent)
                // The sid is recorded before launch, so it is already set when the launcher's
                // result comes back.
                setSid(mandateIntent.sid)
                launcher.launch(it)
            }
            else
            {
                wait.value = false
            }
        }catch (e:Exception){
            wait.value = false
        }
    }
}
