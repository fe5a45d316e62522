// Stand-in for the rxhttp library (not served by any registry): only the calls the app makes.
// Requests go through OkHttp and answers are parsed by Gson.
package rxhttp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class RxHttp private constructor(private val url: String) {
    private val params = ArrayList<Pair<String, String>>()

    fun add(key: String, value: Any?): RxHttp {
        params.add(key to value.toString())
        return this
    }

    /** Runs the GET request and gives the body, or throws with the failure's own message. */
    fun execute(): String {
        val builder = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        client.newCall(Request.Builder().url(builder.build()).build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.request.url}: $body")
            return body
        }
    }

    companion object {
        private val client = OkHttpClient()

        fun get(url: String) = RxHttp(url)
    }
}

/** A request whose answer is read as T. */
class Await<T>(private val http: RxHttp, private val type: Type) {
    @Suppress("UNCHECKED_CAST")
    fun await(): T {
        val body = http.execute()
        if (type == String::class.java) return body as T
        return Gson().fromJson<T>(body, type) ?: throw IOException("empty answer")
    }
}

inline fun <reified T> RxHttp.toAwait(): Await<T> = Await(this, object : TypeToken<T>() {}.type)

fun <T> Await<T>.toFlow(): Flow<T> = flow { emit(await()) }

inline fun <reified T> RxHttp.toFlow(): Flow<T> = toAwait<T>().toFlow()
