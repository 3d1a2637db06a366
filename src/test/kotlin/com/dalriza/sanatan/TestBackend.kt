package com.dalriza.sanatan

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.repo.UserRepository
import com.dalriza.sanatan.data.TokenRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.service.ApiResponse
import network.service.SanatanApi
import java.net.HttpURLConnection
import java.net.URL

/** The backend stand-in's test-only calls (stubs/backend, started by tools/test.sh). */
object TestBackend {
    private val BASE = System.getProperty("backend.url", "http://127.0.0.1:8089/")

    fun call(method: String, path: String, body: String? = null): JsonObject {
        val connection = URL(BASE + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    fun reset() = call("POST", "_test/reset")
    fun state(): JsonObject = call("GET", "_test/state").getAsJsonObject("data")

    /** Logs a user in through the app's own login calls, as the sign-in screen does. */
    fun login(email: String = "tester@example.com", lang: String = "en") = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val token = ApiResponse<com.dalriza.sanatan.data.Token>()
            .parse(SanatanApi.appService.loginWithGoogle(TokenRequest(email))).data!!
        UserRepository.instance.createAccount(token, context, token.name, lang)!!
    }
}
