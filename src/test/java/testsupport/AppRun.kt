package testsupport

import android.os.Looper
import com.branelor.app.main.activity.MainActivity
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.SchoolServer

/**
 * The program as it runs for a test: the stand-in school server, the app pointed at it by the
 * setting AppConfig reads, and MainActivity started through BlackHatApplication's graph.
 * Call [startServer] from @BeforeClass (the application is created before @Before).
 */
object AppRun {
    private var server: SchoolServer? = null

    /** Exceptions thrown on other threads (Crashlytics ends the process when none takes them). */
    val uncaught = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    fun startServer() {
        FakeAndroidKeyStore.install()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}")
            uncaught.add(error)
        }
        if (server == null) {
            server = SchoolServer()
            System.setProperty(AppConfig.SERVER_URL_PROPERTY, server!!.start())
        }
    }

    fun stopServer() {
        server?.shutdown()
        server = null
        System.clearProperty(AppConfig.SERVER_URL_PROPERTY)
    }

    fun startMainActivity(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes (network calls run off it). */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
