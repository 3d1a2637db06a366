package com.dalriza.sanatan

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repo.UserRepository
import com.dalriza.sanatan.data.AttachmentRequest
import com.dalriza.sanatan.data.NetworkAttachment
import com.dalriza.sanatan.data.PaymentResponse
import com.dalriza.sanatan.data.PremiumRequest
import com.dalriza.sanatan.data.TokenRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.sin

/** The backend stand-in's test-only calls (stubs/backend, started by tools/test.sh). */
object TestBackend {
    /**
     * BASE ends in a slash, so paths are given without a leading one, as in "_test/reset".
     */
    private val BASE = System.getProperty("backend.url", "http://127.0.0.1:8089/")

    fun call(method: String, path: String, body: String? = null): JsonObject {
        val connection = URL(BASE + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // For codes of 400 and above, HttpURLConnection's inputStream throws, so errorStream is
        // read instead; either body must be a JSON object or parsing throws.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    fun reset() = call("POST", "_test/reset")
    fun state(): JsonObject = call("GET", "_test/state").getAsJsonObject("data")

    /** A post's counter (views, likes, shares, extras) as the stand-in has it; 0 before any. */
    fun counter(id: String, key: String): Long =
        state().getAsJsonObject("post_counters").getAsJsonObject(id)?.get(key)?.asLong ?: 0L

    /**
     * Uploads a 60 s tone as the app uploads media and gives its public address: the service's player plays far faster
     * than real time under Robolectric, so the stand-in's short media ends while Compose draws.
     */
    fun uploadLongTone(id: String): String {
        // 8000 one-byte samples per second for 60 s give 480000 data bytes, so the RIFF size
        // written next is 36 + 480000 = 480036.
        val rate = 8000
        val out = ByteArrayOutputStream()
        // le writes the low n bytes of v, least significant first, as WAV headers are
        // little-endian; for example, le(8000, 4) writes 0x40 0x1F 0 0.
        fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + rate * 60, 4); out.write("WAVEfmt ".toByteArray())
        // The fmt chunk fields are: size 16, PCM format 1, 1 channel, 8000 Hz, a byte rate of 8000
        // (8000 Hz x 1 channel x 1 byte), block align 1 and 8 bits per sample.
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
        out.write("data".toByteArray()); le(rate * 60, 4)
        // 8-bit WAV samples are unsigned, with silence at 128, so 128 ± 40 stays within 88..168; a
        // step of 0.3 radians per sample gives about 8000 x 0.3 / 2π ≈ 382 Hz.
        repeat(rate * 60) { out.write(128 + (40 * sin(it * 0.3)).toInt()) }
        // The attachment answer gives an upload address (url) and a public address; data!! throws
        // if the answer carries no data.
        val file = runBlocking { ApiResponse<NetworkAttachment>().parse(SanatanApi.appService.createAttachment(AttachmentRequest(id, "wav"))).data!! }
        (URL(file.url).openConnection() as HttpURLConnection).run {
            // Any answer other than 200 to the PUT fails the test.
            requestMethod = "PUT"; doOutput = true; outputStream.use { out.writeTo(it) }; assertEquals(200, responseCode)
        }
        return file.public_url
    }

    /** A real purchase call, then the stand-in's payment confirmation: the user turns elite (premium included). */
    fun makeElite() = runBlocking {
        val order = ApiResponse<PaymentResponse>().parse(SanatanApi.appService.purchasePremium(PremiumRequest("ew"))).data!!
        call("POST", "_test/pay", """{"id":"${order.id}","status":"SUCCESS"}""")
        // refreshUser reloads the user from the backend, so the assertion sees the tier that the
        // confirmation granted.
        assertTrue(UserRepository.instance.refreshUser()!!.isElite())
    }

    /** Logs a user in through the app's own login calls, as the sign-in screen does. */
    fun login(email: String = "tester@example.com", lang: String = "en") = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = ApiResponse<com.dalriza.sanatan.data.Token>()
            .parse(SanatanApi.appService.loginWithGoogle(TokenRequest(email))).data!!
        UserRepository.instance.createAccount(token, context, token.name, lang)!!
    }
}
