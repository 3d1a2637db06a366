package app.payment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.audio.playback.ColorPalette
import app.audio.playback.clickable
import app.screen.UserScreen
import app.ui.components.ButtonsDemo
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.data.UpiApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun UpiAppView(app : UpiApp,
               payType : String,
               isPenny : String,
               launcher : ManagedActivityResultLauncher<Intent, ActivityResult>,
               wait : MutableState<Boolean>, setSid: (String)-> Unit) {

    val drawable = app.drawable
    // Renders the app icon at its intrinsic size, reusing the bitmap when it already matches
    val painter =
        remember(drawable) {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            val result = if (drawable is BitmapDrawable) {
                val bitmap: Bitmap? = drawable.bitmap
                // A BitmapDrawable with no bitmap throws IllegalArgumentException here, during
                // composition.
                if (bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                } else if (intrinsicWidth == bitmap.width && intrinsicHeight == bitmap.height) {
                    bitmap
                } else {
                    // A bitmap whose size differs from the intrinsic size is resized with
                    // filtering. For example, a 192×192 bitmap with a 96×96 intrinsic size becomes
                    // 96×96.
                    Bitmap.createScaledBitmap(bitmap, intrinsicWidth, intrinsicHeight, true)
                }
            } else {
                // Other drawables are drawn into a new ARGB bitmap at their intrinsic size. Their
                // bounds are saved first, set to that size for the draw, and then put back as they
                // were found.
                val rect = drawable.bounds
                val left = rect.left
                val top = rect.top
                val right = rect.right
                val bottom = rect.bottom
                val createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                drawable.draw(Canvas(createBitmap))
                drawable.setBounds(left, top, right, bottom)
                createBitmap
            }
            BitmapPainter(result.asImageBitmap())
        }

    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp).clickable {
            // Progress is set before the request starts, so the list is swapped for the waiting
            // view at once and cannot be tapped again. The loader sets it back to false when no
            // intent is obtained.
            wait.value = true
            // This runs on the main dispatcher because load writes Compose state and calls
            // launcher.launch. The network call inside it is a suspend call.
            CoroutineScope(Dispatchers.Main).launch{ MandateIntentLoader(payType, app, isPenny, setSid, launcher, wait).load() }
        }, contentAlignment = Alignment.Center) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painter, contentDescription = "", modifier = Modifier.size(64.dp))
            Spacer(modifier = Modifier.size(16.dp))
            StyledText(text = app.name, TextStyle.TitleMediumB, color = ColorPalette.MaterialColors.white, maxLines = 1)
        }
    }
}
@Composable
fun UserScreen.UpiBuyList(payType : String, title : String, isPenny : String, onComplete: (String) -> Unit, onFailure : () -> Unit){

    val ctx = LocalContext.current

    // Installed UPI mandate apps, with the preferred packages listed first
    val upiApps = remember(payType) {
        val uri = Uri.parse("upi://mandate")
        val it = Intent(); it.data = uri
        val pm = ctx.packageManager
        // Only activities that match the default category are returned. Each matching activity is
        // a separate entry, even when several come from one package.
        val list = pm.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY)
        val priorityPkgs = listOf(
            "com.valdano.app",
            "net.one97.paytm",
            "in.org.npci.upiapp",
            "com.google.android.apps.nbu.paisa.user"
        )
        val mappedApps = list.map { resolveInfo ->
            val appName = resolveInfo.loadLabel(pm).toString()
            val appPkg = resolveInfo.activityInfo.packageName
            val appIcd = resolveInfo.loadIcon(pm)
            UpiApp(appName, appPkg, appIcd)
        }
        // The map keeps the last entry for each package. The listed packages come first in list
        // order, then every other entry in query order. For example, query results [A, P2, B, P1]
        // become [P1, P2, A, B], where P1 and P2 are the first and second listed packages.
        val appMap = mappedApps.associateBy { url -> url.pkg }
        val finalApps = ArrayList<UpiApp>()
        priorityPkgs.forEach { appMap[it]?.let { it1 -> finalApps.add(it1) } }
        mappedApps.forEach { if (!priorityPkgs.contains(it.pkg)) finalApps.add(it) }
        return@remember finalApps
    }

    // This flag is shared by every row, each loader and the launcher's handler. While it is true,
    // the app list is hidden.
    val progress = remember { mutableStateOf(false) }

    // This holds the sid that MandateIntentLoader reports. It is passed to SubmitHandler so the
    // result handler can read it.
    val sid = remember { mutableStateOf("") }

    // The launched app's result is delivered to SubmitHandler, together with progress, sid, both
    // callbacks and this screen.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SubmitHandler(progress, onComplete, this, onFailure, sid)
    )

    Column(Modifier.fillMaxWidth().padding(16.dp)) {

        StyledText(text = title, TextStyle.TitleLargeB, color = ColorPalette.MaterialColors.white)

        Spacer(Modifier.size(32.dp))

        if(progress.value){
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                StyledText(text = "If your payment is successful, please do not exit this screen. It may take up to 10 minutes to complete.", TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.white)
                Box(Modifier.height(200.dp).fillMaxWidth()){ ButtonsDemo() }
                StyledText(text = "यदि आपका भुगतान सफल हो गया है, तो कृपया इस स्क्रीन से बाहर न जाएँ। प्रक्रिया पूरी होने में 10 मिनट तक लग सकते हैं।", TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.white)
            }

        }else{

            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())){
                if(upiApps.isEmpty()) StyledText(text = "No Upi App is Installed or Active", TextStyle.TitleSmallB, color = ColorPalette.MaterialColors.white)
                for (app in upiApps) {
                    // Each loop position keeps its own remembered lambda across recompositions.
                    // Every one of them writes to the same sid state.
                    val setSid: (String) -> Unit = remember { { sid.value = it } }
                    UpiAppView(app, payType, isPenny, launcher, progress, setSid)
                }
            }

        }

        Spacer(Modifier.size(72.dp))

        // Keyed on a constant, this effect runs only when first composed, so an empty app list
        // triggers onFailure once.
        LaunchedEffect(true) {
            if (upiApps.isEmpty()) onFailure()
        }
    }
}
