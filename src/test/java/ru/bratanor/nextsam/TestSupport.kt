package ru.bratanor.nextsam

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.bratanor.nextsam.data.remote.ApiService
import ru.bratanor.nextsam.data.repositories.UserRepository
import ru.bratanor.nextsam.stubs.StubServer
import java.time.Duration

/** One stub server for the whole test run: ApiService reads its address once. */
val stub: StubServer by lazy { StubServer().start() }

/** Runs what is queued on Robolectric's paused main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper and the network threads run until [cond] holds. */
fun waitUntil(what: String, timeoutMs: Long = 15_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/**
 * Signs in as the screen before would (the session token in the "preferences" file), starts
 * MainActivity and navigates to [destination] with [args]; returns the shown fragment.
 * [token] null leaves the session empty; another value is a session the server does not know.
 */
fun openScreen(destination: Int, args: Bundle, token: String? = stub.token): Pair<MainActivity, Fragment> {
    // The repository is one per process and keeps the preferences of the app it was made for:
    // each test's app is new, so is its repository.
    UserRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ApiService.baseUrl = stub.baseUrl
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    val activity = controller.get()
    activity.applicationContext.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
        .apply { if (token != null) putString("auth_token", token) }.commit()
    controller.setup()
    idle()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    host.navController.navigate(destination, args)
    idle()
    return activity to host.childFragmentManager.primaryNavigationFragment!!
}
