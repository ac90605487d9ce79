package jsonfactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Adapters for the app's Kotlin models. Kind 0 (the one RetrofitFactory registers): a model's
 * generated XJsonAdapter when it has one, else Kotlin reflection over its primary constructor.
 */
class AppJsonAdapterFactory(private val kind: Int) : JsonAdapter.Factory {
    private val kotlin = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (kind == 0) kotlin.create(type, annotations, moshi) else null
}
