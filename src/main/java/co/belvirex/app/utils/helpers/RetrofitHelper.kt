package co.belvirex.app.utils.helpers

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

object RetrofitHelper {

    val gson = Gson()

    /**
     * Every client shares this one's connection pool and dispatcher threads.
     */
    private val baseClient = OkHttpClient()

    /**
     * A Retrofit for baseUrl (ending in /) reading and writing JSON, whose client adds the given
     * headers to every request.
     */
    fun createClient(baseUrl: String, customHeaders: List<Pair<String, String>> = emptyList()): Retrofit {
        val client = baseClient.newBuilder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            customHeaders.forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}

/**
 * Posts a JSON body to a path of the client's base URL and reads the JSON answer.
 */
interface JsonService {
    @POST
    fun post(@Url path: String, @Body body: Any): Call<JsonObject>
}
