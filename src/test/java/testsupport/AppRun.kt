package testsupport

import android.os.Looper
import androidx.fragment.app.Fragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.clevelansc.R
import config.AppConfig
import org.junit.Assert.assertTrue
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
        // This replaces the JVM-wide default handler on every start, so errors thrown off the main
        // thread are collected instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught on ${thread.name}: ${error.stackTraceToString()}")
            uncaught.add(error)
        }
        // A server already running is kept. Its URL is set before the application reads AppConfig,
        // which happens before @Before.
        if (server == null) {
            server = SchoolServer()
            System.setProperty(AppConfig.SERVER_URL_PROPERTY, server!!.start())
        }
    }

    fun stopServer() {
        server?.shutdown()
        server = null
        // The property is cleared so the next startServer sets the new server's URL.
        System.clearProperty(AppConfig.SERVER_URL_PROPERTY)
    }

    /** Takes the stand-in off the network (its HTTP requests are dropped unanswered) or back on. */
    fun setServerReachable(reachable: Boolean) {
        server?.setReachable(reachable)
    }

    fun startMainActivity(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Once the schools load, the start opens the default school's first section; a user taps after that.
        waitUntil { controller.get().navController.currentDestination?.id != R.id.emptyFragment }
        return controller
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes (network calls run off it; a loaded CI machine is slow). */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        // The timeout is measured in wall time because network replies arrive on real threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            // The sleep gives those threads time to post their results.
            Thread.sleep(20)
        }
        // One last idle and check after the timeout, so a result posted during the final sleep
        // still counts.
        idle()
        return done()
    }

    /**
     * This runs the main-looper tasks due now without moving the looper's clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets 100 ms of the test's clock pass, so the frames and delayed posts due in it run. */
    fun frames() {
        // idleFor moves the looper's clock, which idle() never does.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        idle()
    }

    /** The texts of the shown TextViews under [root], in layout order (what the screen shows). */
    fun visibleTexts(root: android.view.View): List<String> = when {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds no
        // texts.
        !root.isShown -> emptyList()
        root is android.widget.TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A request to the stand-in as another user (a second device), signed in with the identity
     * provider's password grant; returns the response body.
     */
    fun requestAs(email: String, password: String, method: String, path: String, body: String? = null): String {
        // The trailing slash is trimmed so paths that start with "/" don't produce "//".
        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        // HttpURLConnection throws on an error status when the body is read, so a failed request
        // fails the test.
        val call = { m: String, url: String, b: String?, token: String? ->
            val c = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            c.requestMethod = m
            c.setRequestProperty("Content-Type", "application/json")
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            if (b != null) { c.doOutput = true; c.outputStream.use { it.write(b.toByteArray()) } }
            c.inputStream.bufferedReader().readText().also { c.disconnect() }
        }
        val token = com.google.gson.JsonParser.parseString(call("POST", "$base/id/oauth/token",
            """{"grant_type":"password","username":"$email","password":"$password"}""", null))
            .asJsonObject.get("access_token").asString
        return call(method, base + path, body, token)
    }

    /**
     * Taps the shown text [text] (or a text starting with it and a space) under [root] the way a
     * finger does: clicks the nearest view that takes clicks, from the text up.
     */
    fun tapText(root: android.view.View, text: String) {
        var view: android.view.View = findText(root, text) ?: throw AssertionError("'$text' not shown in ${visibleTexts(root)}")
        // This climbs from the text to the first view that takes clicks. A CompoundButton counts
        // even without a listener because it toggles itself. With no such view, the climb stops at
        // the top view.
        while (view !is android.widget.CompoundButton && !view.hasOnClickListeners() && view.parent is android.view.View) view = view.parent as android.view.View
        view.performClick()
        idle()
    }

    /** Taps [view] as a finger does: only a view that is shown and has a size can be tapped. */
    fun tap(view: android.view.View) {
        // performClick works on hidden and zero-size views, so this assertion keeps taps to what a
        // finger could reach.
        assertTrue("$view is not shown or has no size", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
        idle()
    }

    private fun findText(root: android.view.View, text: String): android.widget.TextView? = when {
        !root.isShown -> null
        root is android.widget.TextView -> root.takeIf { it.text.toString() == text || it.text.startsWith("$text ") }
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * The identity provider's web sign-in as a plain HTTP client does it: posts the stand-in's
     * sign-in form and returns where it redirects (the callback URL, or the sign-in page with
     * mobile_error for a wrong password).
     */
    fun webSignIn(email: String, password: String): String {
        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!.trimEnd('/')
        val c = java.net.URL("$base/id/users/sign_in").openConnection() as java.net.HttpURLConnection
        // Redirects are not followed, so the Location header is read instead of fetched.
        c.instanceFollowRedirects = false
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        val enc = { v: String -> java.net.URLEncoder.encode(v, "UTF-8") }
        c.outputStream.use { it.write("email=${enc(email)}&password=${enc(password)}".toByteArray()) }
        // A response without Location returns null here as a non-null String and throws.
        return c.getHeaderField("Location").also { c.disconnect() }
    }

    /** The fragment of type T in the activity's nav host, if one is there. */
    inline fun <reified T : Fragment> shown(activity: MainActivity): T? =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    /** Waits until the nav host shows a T with its view, and returns it. */
    inline fun <reified T : Fragment> screen(activity: MainActivity): T {
        assertTrue(waitUntil { shown<T>(activity)?.view != null })
        return shown<T>(activity)!!
    }

    /** The LoginFragment on screen (after the switch to classes while signed out). */
    fun loginFragment(activity: MainActivity): LoginFragment? = shown(activity)

    /** The rooms graph (the classes) is the activity's graph. */
    fun onClassesSide(activity: MainActivity) = activity.navController.graph.findNode(R.id.messages_nav_graph) != null

    fun termsFragment(activity: MainActivity): TermsOfUseFragment? = shown(activity)

    /**
     * Taps the main menu's switch and lets its 300 ms toggle animation run (a tap during it is dropped), after letting
     * a toggle that the app started end, as it does on a device a moment later.
     */
    fun flipSwitch(activity: MainActivity) {
        // The first wait lets an app-started 300 ms toggle end. The second lets the tap's own
        // toggle end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        tap(activity.binding.appSwitch)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    }

    /**
     * Signs in through LoginFragment: opens it with the main menu's switch when it is not on
     * screen, hands the stand-in's callback URL to the fragment's own WebViewClient, accepts the
     * terms of use if they are shown, and waits until the app is signed in.
     */
    fun signIn(activity: MainActivity, email: String, password: String): Boolean {
        if (activity.navController.currentDestination?.id != R.id.loginFragment) {
            flipSwitch(activity)
            waitUntil { loginFragment(activity)?.view != null }
        }
        val fragment = loginFragment(activity) ?: return false
        // The callback URL is handed over as if the web view had finished loading it. No page is
        // loaded.
        fragment.webViewClient.onPageFinished(fragment.binding.wvSocialLogin, webSignIn(email, password))
        val repo = fragment.viewModel.authRepository
        // Signing in stops either at the terms screen or at the signed-in state. The terms must be
        // accepted before the state turns signed in.
        waitUntil(30_000) { repo.loggedInState.value.data == true || activity.navController.currentDestination?.id == R.id.termsOfUseFragment }
        if (activity.navController.currentDestination?.id == R.id.termsOfUseFragment) {
            waitUntil { termsFragment(activity)?.view != null }
            termsFragment(activity)?.binding?.btnAccept?.performClick()
        }
        val signedIn = waitUntil(30_000) { repo.loggedInState.value.data == true }
        if (!signedIn) System.err.println("signIn($email) failed: ${repo.loggedInState.value}, error ${fragment.viewModel.errorMessage.value}")
        // The classes side opens once MainActivity sees the signed-in state.
        waitUntil { onClassesSide(activity) }
        return signedIn
    }

    /**
     * Opens [section] of [school] with a user's taps: the schools menu's row of the school, then
     * the main menu's row of the section.
     */
    fun openSectionByTaps(activity: MainActivity, school: String, section: String) {
        val menu = activity.findViewById<android.view.View>(R.id.fl_main_activity_fragments_container)
        tap(activity.binding.tvSchools)
        assertTrue(waitUntil { school in visibleTexts(menu) })
        tapText(menu, school)
        // The section row is tapped only after the selected school has changed.
        assertTrue(waitUntil { activity.mainViewModel.organizationRepository.selectedSchool.value.name == school })
        tapMenuRow(activity, section)
    }

    /** Opens the main menu (unless open), scrolls its list to [row] as a finger would and taps it. */
    fun tapMenuRow(activity: MainActivity, row: String) {
        fun list() = activity.supportFragmentManager.findFragmentByTag("SectionsMenuFragment")?.view
            ?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sections_list)
        fun rows() = (list()?.adapter as app.forms.menu.SectionsAdapter?)?.currentList.orEmpty()
        // The menu button is tapped only while the list is absent, because a tap on an open menu
        // would not open it.
        if (list() == null) tap(activity.binding.bMenu)
        assertTrue(waitUntil { rows().any { it.name == row } })
        // Only bound, shown rows can be found by text, so the list scrolls there and idles for
        // layout first.
        list()!!.scrollToPosition(rows().indexOfFirst { it.name == row })
        idle()
        tapText(list()!!, row)
    }
}
