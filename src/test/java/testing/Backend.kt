package testing

import backend.BackendServer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * The backend replacement for tests: started once per test JVM on a free loopback port, the app pointed at it through
 * api.base.url. Its state outlives a test, so each test makes its own users.
 */
object Backend {
    val baseUrl: String = System.getProperty("api.base.url")
        ?: BackendServer.start(0).baseUrl().also { System.setProperty("api.base.url", it) }

    /** Posts a form to [path] as the user of [token] (none: the id fields name the caller); the whole envelope. */
    fun call(path: String, token: String?, vararg fields: Pair<String, Any?>): JsonObject {
        val body = fields.filter { it.second != null }
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v.toString(), "UTF-8") }
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        if (token != null) connection.setRequestProperty("token", token)
        connection.outputStream.use { it.write(body.toByteArray()) }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.reader().use { it.readText() }).asJsonObject
    }

    /** As [call], the data of a success; any other code fails the test. */
    fun post(path: String, token: String?, vararg fields: Pair<String, Any?>): JsonElement {
        val reply = call(path, token, *fields)
        if (reply["code"].asString != "0") throw AssertionError("$path: $reply")
        return reply["data"]
    }
}

/**
 * A user made on the backend as a Google sign-in and, unless [name] is null, a complete profile: the user a test
 * stores (AppTest.signIn), or a second user acting through the endpoints and the IM relay.
 */
class Peer(val name: String? = "Peer", sex: String = "0", age: String = "25") {
    val loginId = "peer-" + System.nanoTime() + "-" + counter.incrementAndGet()
    val id: String
    val token: String

    init {
        val login = Backend.post("login/otherUserLogin", null, "appLoginId" to loginId, "type" to "google").asJsonObject
        id = login["id"].asString
        token = login["token"].asString
        if (name != null) post("user/fullUserProfile", "nickName" to name, "userHeader" to "files/$loginId.png",
            "age" to age, "sex" to sex, "userId" to id)
    }

    fun post(path: String, vararg fields: Pair<String, Any?>): JsonElement = Backend.post(path, token, *fields)

    /** The IM token the relay takes (as rongCloud/getToken hands it to the app). */
    val imToken: String by lazy { post("rongCloud/getToken", "userId" to id).asJsonObject["token"].asString }

    /** Sends an IM message to [targetId] through the relay: [content] is the JSON of the message content. */
    fun send(targetId: String, objectName: String, content: String, conversationType: String = "PRIVATE"): JsonObject =
        Backend.post("im/send", null, "token" to imToken, "targetId" to targetId, "objectName" to objectName,
            "content" to content, "conversationType" to conversationType).asJsonObject

    /** The IM messages queued for this user since the last poll, oldest first. */
    fun poll(): List<JsonObject> =
        Backend.post("im/poll", null, "token" to imToken).asJsonArray.map { it.asJsonObject }

    private companion object {
        val counter = AtomicInteger()
    }
}
