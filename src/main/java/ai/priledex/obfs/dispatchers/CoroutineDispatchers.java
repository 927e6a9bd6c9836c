package ai.priledex.obfs.dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Different coroutine dispatchers for the module.
 *
 * @property ioDispatcher to be used for IO bound tasks, such as DB read, HTTP requests, etc.
 * @property mainDispatcher for some tasks that must run on the main thread.
 */
public final class CoroutineDispatchers {

    /**
     * Both dispatchers are captured once when an instance is built, and callers share these
     * references instead of reading Dispatchers each time.
     */
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    public final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    public CoroutineDispatchers() {
        // The default dispatcher is looked up but not kept.
        Dispatchers.getDefault();
    }
}
