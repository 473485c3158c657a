package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponentImpl
import app.di.BaseApplication
import com.belreria.app.R
import com.belreria.app.ui.home.HomeActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import modules.StorageModule
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ApiStubServer
import java.io.File
import java.time.Duration

/**
 * Starts the stub API server on a data file and seeds the session (the first entry of the file's
 * sessions: cookie sessionid=<key>, user_id its value) and the server settings the way a login
 * would, before a screen starts. Premium is set only through this rule's own call.
 */
class StubApp(private val dataFile: File = File("stubs/sample-data.json")) : ExternalResource() {
    /**
     * Set in before(). Reading it before the rule has run throws.
     */
    lateinit var server: ApiStubServer
    val app get() = RuntimeEnvironment.getApplication()
    val graph get() = (app as BaseApplication).generatedComponent() as AppComponentImpl

    override fun before() {
        server = ApiStubServer.start(dataFile)
        val (sessionId, userId) = JsonParser.parseString(dataFile.readText()).asJsonObject.getAsJsonObject("sessions").entrySet().first()
        // commit() writes synchronously, so a screen started right after the rule reads the seeded
        // values.
        StorageModule.provideSharedPreferences(app).edit()
            .putString("api_base_url", server.baseUrl)
            .putString("blocker_base_url", server.baseUrl)
            .putString("config_base_url", server.baseUrl)
            .putString("user_id", userId.asString)
            .putString("cookie", "sessionid=$sessionId")
            .commit()
    }

    /**
     * Stops the server after every test, so each test starts a server of its own.
     */
    override fun after() = server.stop()

    fun setPremium(premium: Boolean) = runBlocking { graph.localStorageProvider.get().setPremium(premium) }
}

/** Runs the main looper in 200 ms steps, while network calls finish on their threads, until done holds. */
fun waitFor(what: String, done: () -> Boolean) {
    // 400 rounds, each moving the main looper clock 200 ms and sleeping 50 ms: up to 80 s of
    // looper time and about 20 s of real time.
    repeat(400) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }
    fail("timed out waiting for $what")
}

/** The fragment that the home screen's nav host shows. */
internal fun HomeActivity.shownFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.navHostFragmentHome) as NavHostFragment).childFragmentManager.fragments.lastOrNull()
