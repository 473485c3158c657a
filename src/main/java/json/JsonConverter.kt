package json

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The graph's name for Retrofit's Gson converter (GsonConverterFactory is final, so this hands
 * each response to it). The app's calls are all GETs, so only responses are converted.
 */
class JsonConverter(private val gson: GsonConverterFactory = GsonConverterFactory.create()) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gson.responseBodyConverter(type, annotations, retrofit)
}
