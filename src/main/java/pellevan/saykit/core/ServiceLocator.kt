/*
 * Kotlin's lazy builds each service once, synchronized, on first access; later reads return that
 * same instance.
 */
package pellevan.saykit.core

/**
 * The SDK's shared services, each made on first use. The caller hands in [sdkConfig] before the
 * context and path providers are first used.
 */
object ServiceLocator {
    /**
     * Reading it unassigned throws; once contextProvider or pathProvider has resolved, reassigning
     * it changes neither.
     */
    lateinit var sdkConfig: SdkConfig

    @JvmField val settings = lazy { Settings() }
    @JvmField val logger = lazy { Logger() }
    @JvmField val contextProvider = lazy { sdkConfig.contextProvider }
    @JvmField val pathProvider = lazy { PathProvider(sdkConfig.context.filesDir) }
    @JvmField val dispatcherProvider = lazy { DispatcherProvider() }

    // okio's GzipSource and org.brotli's decoder are plain JVM code: nothing to set up first.
    @JvmField val gzipProvider = lazy { }
    @JvmField val brotliProvider = lazy { }
}
