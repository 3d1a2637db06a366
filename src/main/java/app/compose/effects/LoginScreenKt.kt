/*
 * Builds a login flow in Compose that first asks for a language and then shows a sign-in screen in
 * that language. The language code lives in one remembered state in LoginView, set either by the
 * picker callback or by the lang field of the user passed in. LoginDetails looks that code up in
 * the translations map and draws the logo, animation, description and sign-in controls. A sign-in
 * callback hands its token to an IO coroutine that calls the user repository and then logs
 * success. Taps on the legal footer text are mapped to navigation states of the screen.
 */
package app.compose.effects

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.audio.playback.ColorPalette
import app.profile.GoogleLogin
import app.repo.UserRepository
import app.ui.components.CachingImage
import app.ui.components.ClickableStyledText
import app.ui.components.StyledText
import app.ui.components.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.LoginText
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keyed by the same language codes that LoginView stores; LoginDetails looks the key up directly,
 * so a code with no entry here shows the English texts.
 */
val translations = mapOf(
    "en" to LoginText(
        siginText = "Continue with Google",
        detailText = "Get Sanatan Dharma Aarti Bhajan, Mantra, Books, Wallpaper, Rashifal, Status and much more"
    ),
    "hi" to LoginText(
        siginText = "गूगल के साथ जारी रखें",
        detailText = "संपूर्ण सनातन धर्म आरती भजन, मंत्र, पुस्तकें, वॉलपेपर, राशिफल, स्टेटस और भी बहुत कुछ प्राप्त करें"
    ),
    "mr" to LoginText(
        siginText = "गूगल सह सुरू ठेवा",
        detailText = "संपूर्ण सनातन धर्म आरती भजन, मंत्र, पुस्तके, वॉलपेपर, राशिफल, स्टेटस आणि बरेच काही मिळवा"
    ),
    "gu" to LoginText(
        siginText = "ગૂગલ સાથે ચાલુ રાખો",
        detailText = "સંપૂર્ણ સનાતન ધર્મ આરતી ભજન, મંત્ર, પુસ્તકો, વોલપેપર્સ, રાશિફળ, સ્ટેટસ અને ઘણું બધી વસ્તુઓ મેળવો"
    ),
    "bn" to LoginText(
        siginText = "গুগল এর সাথে চালিয়ে যান",
        detailText = "সম্পূর্ণ সনাতন ধর্ম আরতি ভজন, মন্ত্র, বই, ওয়ালপেপার, রাশিফল, স্ট্যাটাস এবং আরও অনেক কিছু পান"
    ),
    "ka" to LoginText(
        siginText = "ಗುಗಲ್ ಮೂಲಕ ಮುಂದುವರಿಸಿ",
        detailText = "ಪೂರ್ಣ ಸನಾತನ ಧರ್ಮ ಆರತಿ ಭಜನೆ, ಮಂತ್ರ, ಪುಸ್ತಕಗಳು, ವಾಲ್\u200cಪೇಪರ್, ರಾಶಿಫಲ, ಸ್ಥಿತಿ ಮತ್ತು ಇನ್ನಷ್ಟು ಹೆಚ್ಚು ಪಡೆಯಿರಿ"
    ),
    "ta" to LoginText(
        siginText = "கூகல் மூலம் தொடரவும்",
        detailText = "முழு சனாதன தர்ம ஆரத்தி பஜனை, மந்திரம், புத்தகங்கள், வால்பேப்பர்கள், ராசிபலன், நிலை மற்றும் பலவற்றை பெறுங்கள்"
    ),
    "te" to LoginText(
        siginText = "గూగుల్ తో కొనసాగించండి",
        detailText = "పూర్తి సనాతన ధర్మ ఆరతి భజన, మంత్రాలు, పుస్తకాలు, వాల్\u200cపేపర్లు, రాశిఫలం, స్థితి మరియు ఇంకా చాలా పొందండి"
    ),
    "or" to LoginText(
        siginText = "ଗୁଗଲ ସହିତ ଜାରି ରଖନ୍ତୁ",
        detailText = "ସମ୍ପୂର୍ଣ୍ଣ ସନାତନ ଧର୍ମ ଆରତି ଭଜନ, ମନ୍ତ୍ର, ପୁସ୍ତକ, ୱାଲପେପର, ରାଶିଫଳ, ସ୍ଥିତି ଏବଂ ଅଧିକ ପାଇବେ"
    ),
    "ml" to LoginText(
        siginText = "ഗൂഗിള്\u200d വഴി തുടരുക",
        detailText = "സമ്പൂര്\u200dണ സനാതന ധര്\u200dമ്മ ആരതി ഭജന, മന്ത്ര, പുസ്തകങ്ങള്\u200d, വാള്\u200dപേപ്പര്\u200d, രാശിഫലം, നിലയും മറ്റ് വളരെ കാര്യങ്ങളും ലഭിക്കുക"
    )
)

@Composable
fun GoogleSignInButton(clickHandler: (String) -> Unit) {
    // remember keeps the first LegalLinkText for as long as this call stays in the composition, so
    // a different clickHandler passed on a later recomposition is not used.
    val linkText = remember { LegalLinkText(clickHandler) }
    // The tapped character offset goes to onLinkClick, which decides which link, if any, was hit.
    ClickableStyledText(
        linkText.annotatedText,
        TextStyle.BodySmallC,
        Modifier.fillMaxWidth(),
        ColorPalette.MaterialColors.charcoal,
        Int.MAX_VALUE,
        TextAlign.Center
    ) { offset -> linkText.onLinkClick(offset) }
}

/**
 * The trailing return only runs when the map lacks "en" too, and then nothing is drawn.
 */
@Composable
fun LoginScreen.LoginDetails(lang: String) {
    // Falls back to English when the language has no translation
    val text = translations[lang] ?: translations["en"] ?: return
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        Image(
            painter = painterResource(id = R.drawable.sanatan_symbol),
            contentDescription = "Sanatan",
            modifier = Modifier.size(64.dp)
        )
        // This spacer and the one below share the leftover height equally, so the animation and
        // text block sits midway between the logo and the sign-in controls.
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.size(250.dp).fillMaxWidth()) {
            CachingImage(R.raw.login_animation)
        }
        Spacer(modifier = Modifier.height(16.dp))
        StyledText(
            text = text.detailText,
            style = TextStyle.TitleSmallB,
            modifier = Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        // The context is read here during composition, because the token callback and its
        // coroutine run outside composition.
        val context = LocalContext.current
        // Each token starts a new scope that is not tied to this composable, so account creation
        // keeps going if the screen leaves; lang is captured at the time of the callback.
        GoogleLogin(text.siginText) { token ->
            CoroutineScope(Dispatchers.IO).launch { googleLoginContinuation(token, context, lang) }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // A legal link opens its WebView sheet.
        GoogleSignInButton { link -> LegalLinkText.linkTargets[link]?.let { setNavigationState(it) } }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun LoginScreen.LoginView(user: User?) {
    // An empty string means no language has been chosen yet.
    val langState = remember { mutableStateOf("") }
    if(langState.value== "") {
        // No language chosen yet: show the language picker
        LanguageSelectorDefault { value: String -> langState.value = value }
        // The constant key runs this once each time the picker branch enters the composition.
        LaunchedEffect(true) {
            Analytics.instance.logEvent("LANG_SCREEN_VIEW")
        }
    }
    else {
        LoginDetails(langState.value)
        // Logs only once per entry into this branch; a later change of langState while the details
        // stay on screen does not log again.
        LaunchedEffect(true) {
            Analytics.instance.logEvent("GOOGLE_LOGIN_VIEW",
                mapOf("lang" to langState.value)
            )
        }
    }
    // Reruns whenever user changes. A stored non-empty lang replaces the current state. For
    // example, a user with lang "hi" skips the picker and shows the Hindi texts, while a null user
    // or an empty lang leaves the state as it is.
    LaunchedEffect(user) {
        val lang = user?.lang
        if(lang != "" && lang != null)
            langState.value = lang
    }
}

/**
 * Runs on the IO dispatcher. The success event is logged only after createAccount returns; if it
 * throws, the event is skipped and the exception ends the launched coroutine.
 */
private suspend fun googleLoginContinuation(token: Token, context: Context, lang: String) {
    UserRepository.instance.createAccount(token, context, token.name, lang)
    Analytics.instance.logEvent("GOOGLE_LOGIN_SUCCESS",
        mapOf("lang" to lang)
    )
}
