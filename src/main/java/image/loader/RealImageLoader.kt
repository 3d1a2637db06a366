/*
 * Image loader whose requests run through the registry's interceptors followed by an engine
 * interceptor. At construction it extends the given registry with mappers, cache keyers, fetcher
 * factories and a bitmap decoder. Executing a request attaches a target delegate, applies the
 * loader defaults, resolves the size and runs the chain on the request's dispatcher. Any failure
 * other than cancellation becomes an error result.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.fetch.ByteArrayBufferMapper
import cache.FileCacheKeyer
import cache.ResourceCacheKeyer
import coil.intercept.EngineInterceptor
import coil.intercept.Interceptor
import coil.intercept.RealInterceptorChain
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import request.target.ViewTargetRequestDelegate
import app.fetch.FieldMapper
import app.fetch.FileUriMapper
import app.fetch.ResourceIdMapper
import app.fetch.ResourceUriResolver
import app.fetch.StringUriMapper
import app.model.key.BaseRequestDelegate
import app.model.key.ImageRequest
import app.model.key.ImageResult
import app.model.key.ErrorResult
import app.model.key.NullRequestData
import app.model.key.NullRequestDataException
import app.model.key.RequestService
import app.model.key.RequestDefaults
import app.model.key.Target
import app.model.key.TransitionTarget
import app.model.key.ViewTarget
import cache.MemoryCache
import media.builders.ComponentRegistry

class RealImageLoader(
    context: Context,
    override val defaults: RequestDefaults,
    memoryCache: Lazy<MemoryCache>,
    callFactory: Lazy<okhttp3.Call.Factory>,
    diskCache: Lazy<okhttp3.Call.Factory>,
    components: ComponentRegistry,
    logger: Logger) : ImageLoader {


    private val memoryCache: Lazy<MemoryCache> = memoryCache
    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings, and the handler built
     * from this loader receives their uncaught errors.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + RealImageLoaderExceptionHandler(this))
    val requestService: RequestService


    val components: ComponentRegistry


    private val fetchers: List<Interceptor>


    init {
        // The same service context backs the request service and is later registered with the
        // Android context for component callbacks.
        val serviceContext = RequestServiceContext(this, context)
        requestService = RequestService(this, serviceContext)

        // Extends a copy of the incoming registry with entries keyed by input type; Uri alone gets
        // two mappers, one keyer and four fetcher factories.
        val componentBuilder = components.newBuilder().apply {

            add(FieldMapper(), app.model.key.ResourceDrawable::class)
            add(StringUriMapper(), String::class)
            add(FileUriMapper(), Uri::class)
            add(ResourceUriResolver(), Uri::class)
            add(ResourceIdMapper(), Int::class)
            add(ByteArrayBufferMapper(), ByteArray::class)

            add(ResourceCacheKeyer(), Uri::class)
            add(FileCacheKeyer(), File::class)

            add(app.model.key.UriFetcher.Factory(diskCache, callFactory), Uri::class)
            add(app.model.key.FileFetcher.Factory(), File::class)
            add(app.model.key.AssetFetcher.Factory(), Uri::class)
            add(app.model.key.ContentFetcher.Factory(), Uri::class)
            add(app.model.key.ResourceFetcher.Factory(), Uri::class)
            add(app.model.key.DrawableFetcher.Factory(), Drawable::class)
            add(app.model.key.BitmapFetcher.Factory(), Bitmap::class)
            add(app.model.key.ByteBufferFetcher.Factory(), ByteBuffer::class)


            add(app.model.key.BitmapDecoderFactory())
        }
        this.components = componentBuilder.build()

        // The engine interceptor is appended last, so it sits at the end of the list that
        // execution walks from index 0.
        fetchers = this.components.fetchers + EngineInterceptor(this, requestService)

        AtomicBoolean(false)

        context.registerComponentCallbacks(serviceContext)
    }


    /**
     * Passing 1 as the last argument means the block never waits for the lifecycle to start, and
     * coroutineScope supplies the caller's job.
     */
    override suspend fun execute(request: ImageRequest) = coroutineScope {
        ExecuteRequestBlock(this@RealImageLoader, request, 1)
    }

    fun getMemoryCache() = memoryCache.value




    companion object{
        suspend fun ExecuteRequestBlock(
            w: RealImageLoader,
            request: ImageRequest,
            i: Int
        ): ImageResult {
            val job = coroutineContext.job
            val lifecycle = request.lifecycle
            val target = request.target
            // View targets get a delegate bound to the loader, request, target, lifecycle and job;
            // any other target, or none, gets a base delegate over lifecycle and job.
            val targetDelegate = if(target is ViewTarget) ViewTargetRequestDelegate(w,
                request,target,lifecycle,job) else BaseRequestDelegate(lifecycle,job)
            targetDelegate.assertActive()

            // From here on, request is the copy with the loader defaults applied, so the catch
            // block and notifyListener both see the merged values.
            val request = request.newBuilder().defaults(w.defaults).build()

            var eventListenerDelegate = EventListener.NONE

            try {
                if (request.data == NullRequestData) throw NullRequestDataException("The request's data is null.")

                targetDelegate.start()
                // Only a caller passing 0 suspends here until the request's lifecycle is started.
                if(i == 0){
                    request.lifecycle.awaitStarted()
                }


                // Reading the memory cache initializes it lazily.
                w.getMemoryCache()
                request.target?.onStart(null)


                val sizeResolver = request.sizeResolver.resolve();

                // The chain starts at index 0 of the loader's interceptor list and runs on the
                // request's dispatcher rather than the caller's.
                val result = withContext(request.dispatcher) {
                    RealInterceptorChain(request, w.fetchers, 0, request, sizeResolver, eventListenerDelegate, false).proceed(request)
                }

                if (result is ErrorResult) notifyListener(result,request.target,eventListenerDelegate)

                return result

            } catch (e:Throwable){
                // Cancellation is rethrown so the coroutine stops. Any other throwable, including
                // the null-data exception above, becomes an error result.
                if(e is CancellationException) throw e
                val result = w.requestService.createErrorResult(request, e)
                notifyListener(result,request.target,eventListenerDelegate)
                return result
            } finally {
                // Disposal runs on every exit path, including cancellation.
                targetDelegate.dispose()
            }
        }



        /**
         * Only a TransitionTarget reacts: the transition from the error result's own request is
         * played on it.
         */
        private fun notifyListener(result: ErrorResult, target: Target?, listener: EventListener){
            val request = result.request
            if(target is TransitionTarget) request.transition.transition(target,result)
        }




    }






}
