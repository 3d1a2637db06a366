// Stand-in for the outside payment SDK (com.valdano.intent.sdk): its checkout activity. It shows
// its loader, takes no payment and returns at once as a checkout the user left (RESULT_CANCELED);
// the app then asks its own server for the order's status, which stays unpaid unless a test marks
// it paid on the backend stand-in.
package com.valdano.intent.sdk.ui.belreBex

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.belrebex.observers.BelreBexLoaderObserver
import com.dalriza.sanatan.R
import com.valdano.intent.sdk.models.PgRequest
import com.valdano.intent.sdk.util.SdkLog

class BelreBexActivity : ComponentActivity() {
    val showLoader = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            addView(ProgressBar(this@BelreBexActivity).apply { id = R.id.progressBar; visibility = View.GONE })
        })
        showLoader.observe(this, BelreBexLoaderObserver(this))
        showLoader.value = intent.getBooleanExtra("show_loader_on_launch", false)
        val request = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("request", PgRequest::class.java)
        else @Suppress("DEPRECATION") (intent.getSerializableExtra("request") as? PgRequest)
        SdkLog.d("BelreBexActivity", "checkout of order ${request?.merchantOrderId} left unpaid", null)
        setResult(RESULT_CANCELED, Intent().putExtra("status", "USER_CANCEL").putExtra("merchantOrderId", request?.merchantOrderId))
        finish()
    }
}
