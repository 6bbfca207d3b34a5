/*
 * Runs sync flows against the test HTTP server and checks what reaches the object store and the
 * progress callback. One test expects sponsored ads filtered by country. The other puts a local
 * proxy server in front that turns every reply into a backend error, under both status 200 and
 * 500, and expects no progress and nothing stored.
 */
package app.flow

import app.flow.count.Counter
import com.BrisaDex.app.App
import com.BrisaDex.entities.TMAppVersionEntity
import com.BrisaDex.entities.TorrentSitesEntity
import com.BrisaDex.entities.UserAppConfigEntity
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity
import com.sun.net.httpserver.HttpServer
import core.shared.network.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import testsupport.AppTestRunner
import testsupport.TestApp

@RunWith(AppTestRunner::class)
class SyncTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun sponsoredAdsKeepOnlyThoseForTheCountryOrEveryCountry() {
        var count = 0
        RenvaTorSync("in").sync(CompositeDisposable(), Counter { count = it })
        // Counter adds 25 per increment, so a value of 25 marks this single sync as counted.
        TestApp.idleUntil { count == 25 }

        val ads = App.getBoxStore().boxFor(RenvaTorEntity::class.java).all.single()
        assertEquals(listOf("1", "2"), ads.drawerBannerTypeAd!!.map { it.id })
        assertEquals(listOf("3"), ads.exitTypeAd!!.map { it.id })
        assertEquals(emptyList<String>(), ads.fullscreenTypeAd!!.map { it.id })
        assertEquals(listOf("5"), ads.gridViewTypeAd!!.map { it.id })
        assertEquals(listOf("7"), ads.listViewTypeAd!!.map { it.id })
    }

    @Test
    fun backendErrorsAndHttpErrorsStoreNothingAndDoNotCount() {
        // The loop runs twice: with 200 the error lies only in the body's errorCode, while with
        // 500 the HTTP status fails as well.
        val standIn = TestApp.server().baseUrl()
        for (status in listOf(200, 500)) {
            val requests = AtomicInteger()
            // Port 0 lets the system pick a free port. Each request is fetched from TestApp's
            // server with its leading slash dropped, because that base already ends in one, and
            // errorCode 0 is rewritten to 1.
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val body = URL(standIn + exchange.requestURI.toString().substring(1)).readText()
                        .replace("\"errorCode\":0", "\"errorCode\":1").toByteArray()
                exchange.sendResponseHeaders(status, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
                requests.incrementAndGet()
            }
            server.start()
            val counts = mutableListOf<Int>()
            try {
                pointServicesAt("http://127.0.0.1:${server.address.port}/")
                LaunchFlow("in").start { counts.add(it) }
                // Four requests are expected, one per entity type checked below; the extra 1.5
                // seconds of idling gives late callbacks a chance to report progress before the
                // empty list is asserted.
                TestApp.idleUntil { requests.get() == 4 }
                val end = System.currentTimeMillis() + 1500
                TestApp.idleUntil { System.currentTimeMillis() > end }
            } finally {
                server.stop(0)
                pointServicesAt(standIn)
            }
            assertEquals(emptyList<Int>(), counts)
            for (type in listOf(TorrentSitesEntity::class.java, TMAppVersionEntity::class.java,
                    UserAppConfigEntity::class.java, RenvaTorEntity::class.java)) {
                assertTrue(App.getBoxStore().boxFor(type).isEmpty)
            }
        }
    }

    /**
     * setBaseUrl alone leaves a service created earlier on the old base, so App's static
     * remoteService field is also cleared through reflection.
     */
    private fun pointServicesAt(url: String) {
        ServiceLocator.setBaseUrl(url)
        App::class.java.getDeclaredField("remoteService").apply { isAccessible = true }.set(null, null)
    }
}
