package testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Robolectric with a sandbox of its own for each test, so the app's static state (AppContext's application,
 * UserManager's user, the database managers, ActivityStack, the IM client...) starts empty, as in a new process.
 * The backend replacement (package backend) stays outside the sandboxes: one server per test JVM.
 */
class FreshAppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("testing.Sandbox" + sandboxes.incrementAndGet())
            .doNotAcquirePackage("backend.")
            .build()

    private companion object {
        val sandboxes = AtomicInteger()
    }
}
