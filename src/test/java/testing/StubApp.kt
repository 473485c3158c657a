package testing

import app.di.AppComponentImpl
import app.di.BaseApplication
import kotlinx.coroutines.runBlocking
import modules.StorageModule
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stubs.ApiStubServer
import java.io.File

/**
 * Starts the stub API server on a data file and seeds the session and the server settings the way
 * a login would, before a screen starts. Premium is set only through this rule's own call.
 */
class StubApp(private val dataFile: File = File("stubs/sample-data.json")) : ExternalResource() {
    lateinit var server: ApiStubServer
    val app get() = RuntimeEnvironment.getApplication()
    val graph get() = (app as BaseApplication).generatedComponent() as AppComponentImpl

    override fun before() {
        server = ApiStubServer.start(dataFile)
        StorageModule.provideSharedPreferences(app).edit()
            .putString("api_base_url", server.baseUrl)
            .putString("blocker_base_url", server.baseUrl)
            .putString("config_base_url", server.baseUrl)
            .putString("user_id", "1001")
            .putString("cookie", "sessionid=sample-session-1001")
            .commit()
    }

    override fun after() = server.stop()

    fun setPremium(premium: Boolean) = runBlocking { graph.localStorageProvider.get().setPremium(premium) }
}
