/*
 * Keeps an Android Context and uses it to build a graph of factories, run a background task,
 * create a measurement data source and read the message config from CoreContext. Which context is
 * kept depends on the constructor used. The no-argument constructor leaves it null, so context
 * must be assigned before buildComponents, which throws otherwise. initialize hands its work to a
 * one-thread executor.
 */
package app.init

import android.content.Context
import emoji.BaseService
import emoji.NamedThreadFactory
import app.dispatch3.TaskDispatcher
import com.google.android.gms.common.internal.Preconditions
import datasource.DataSourceCallback
import datasource.DataSourceRequest
import datasource.DataSourceResult
import datasource.MeasurementDataSource
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.remote.CoreContext
import app.remote.MessageConfig
import json.JsonExecutor
import scoping.Memoizer
import store.StoreFactory
import store.StoreProvider
import transport.InstanceFactory
import transport.LinkedFactory
import scheduling.SchedulerFactory

class AppMeasurementInitializer : BaseService, DataSourceCallback {

    var context: Context? = null

    constructor()

    /**
     * variant chooses what is stored: 4 keeps the given context, 5 passes it through
     * Preconditions.checkNotNull and then keeps it, and any other value keeps its application
     * context, so variant 0 with an Activity stores the application rather than the Activity.
     */
    constructor(context: Context, variant: Int) {
        when (variant) {
            4 -> {
                this.context = context
            }

            5 -> {
                Preconditions.checkNotNull(context)
                this.context = context
            }

            else -> this.context = context.applicationContext
        }
    }

    /**
     * marker is never read; it only tells this overload apart, and this overload stores the
     * context as given.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, marker: Char) {
        this.context = context
    }

    override fun initialize(callback: JsonExecutor) {
        val factory = NamedThreadFactory(
            "EmojiCompatInitializer",
            0
        )
        // Core size 0 and maximum 1 mean at most one thread runs tasks, in order; the deque has no
        // bound, so further tasks wait in it, and the idle thread ends after 15 seconds.
        val schedule = ThreadPoolExecutor(
            0, 1,
            15L, TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(), factory
        )
        schedule.allowCoreThreadTimeOut(true)
        schedule.execute(TaskDispatcher(this, callback, schedule, 0))
    }

    /**
     * Throws IllegalStateException when context is null. Each later step reads fields set by
     * earlier ones, so the order matters: contextWrapper feeds both stores, contextStore and
     * contextProvider feed combinedProvider, and all of them feed rootProvider.
     */
    fun buildComponents(): ChatManager {
        val appContext = context
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val manager = ChatManager()
        manager.sharedProvider = Memoizer.wrap(DefaultFactory.INSTANCE)
        val contextWrapper = InstanceFactory(appContext, 2)
        manager.contextWrapper = contextWrapper
        val storeFactory = StoreFactory(contextWrapper, 0)
        manager.cachedStore = Memoizer.wrap(StoreProvider(contextWrapper, storeFactory))
        val wrapper = manager.contextWrapper
        manager.contextStore = StoreFactory(wrapper, 1)
        val contextProvider = Memoizer.wrap(InstanceFactory(wrapper, 1))
        manager.contextProvider = contextProvider
        val contextStore = manager.contextStore
        val combinedProvider = Memoizer.wrap(CompositeFactory(contextStore, contextProvider))
        manager.combinedProvider = combinedProvider
        val emptyFactory = InstanceFactory()
        val sharedWrapper = manager.contextWrapper
        val linkedFactory = LinkedFactory(sharedWrapper, combinedProvider, emptyFactory)
        val sharedProvider = manager.sharedProvider
        val cachedStore = manager.cachedStore
        // combinedProvider fills several argument slots here and in the next two factories.
        val compositeFactory = CompositeFactory(sharedProvider, cachedStore, linkedFactory, combinedProvider, combinedProvider)
        val schedulerFactory = SchedulerFactory(
            sharedWrapper, cachedStore, combinedProvider, linkedFactory,
            sharedProvider, combinedProvider, combinedProvider
        )
        val outerLinkedFactory = LinkedFactory(sharedProvider, combinedProvider, linkedFactory, combinedProvider)
        manager.rootProvider = Memoizer.wrap(CompositeFactory(compositeFactory, schedulerFactory, outerLinkedFactory))
        return manager
    }

    override fun createService(request: DataSourceRequest): DataSourceResult {
        // request is not read; each call returns a new data source built from the stored context,
        // which may be null.
        return MeasurementDataSource(context, 1)
    }

    fun startService() {
        val messageConfig = CoreContext.get(context, null, null).messageConfig
        // The config is checked before its logger is used, and in getMeasurementService before it
        // is returned.
        CoreContext.checkMessageConfig(messageConfig)
        messageConfig.logger.log("Local AppMeasurementService is starting up")
    }

    fun getMeasurementService(): MessageConfig {
        val messageConfig = CoreContext.get(context, null, null).messageConfig
        CoreContext.checkMessageConfig(messageConfig)
        return messageConfig
    }
}
