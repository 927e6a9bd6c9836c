/*
 * Holds a bounded queue of connection logs in one shared instance and tells registered listeners
 * each time a log is added or the queue is cleared. Reads and writes of the queue, the listener
 * list and the settings happen under the instance's monitor. Listeners are called after that lock
 * is released, on the thread that changed the queue.
 */
package net.quamera.business.lib.connection;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Keeps the logs of the latest requests (newest first) for the debug screens. */
public class ConnectionLogger
{
	private static ConnectionLogger sInstance;

	private final LinkedList<ConnectionLog> mConnectionLogs = new LinkedList<>();
	private final List<OnLogQueueChangeListener> mListeners = new ArrayList<>();
	private boolean mLogsEnabled;
	private int mQueueMaxSize = 100;

	public interface OnLogQueueChangeListener
	{
		void onLogQueueChanged();
	}

	public static synchronized ConnectionLogger getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new ConnectionLogger();
		}
		return sInstance;
	}

	public synchronized boolean areLogsEnabled()
	{
		return mLogsEnabled;
	}

	public synchronized void setLogsState(boolean enabled)
	{
		mLogsEnabled = enabled;
	}

	/** The oldest logs go once there are more than this. */
	public synchronized void setQueueMaxSize(int queueMaxSize)
	{
		mQueueMaxSize = queueMaxSize;
		// Lowering the maximum trims straight away rather than waiting for the next added log.
		trim();
	}

	public void addConnectionLog(ConnectionLog connectionLog)
	{
		synchronized (this)
		{
			// The newest log goes to the head, so trimming from the tail drops the oldest.
			mConnectionLogs.addFirst(connectionLog);
			trim();
		}
		// Listeners run outside the lock, so other threads are not blocked while the callbacks
		// run.
		notifyListeners();
	}

	/** A copy, newest first. */
	public synchronized List<ConnectionLog> getConnectionLogs()
	{
		return new ArrayList<>(mConnectionLogs);
	}

	public void clearLogs()
	{
		synchronized (this)
		{
			mConnectionLogs.clear();
		}
		notifyListeners();
	}

	public synchronized void registerOnLogQueueChangeListener(OnLogQueueChangeListener listener)
	{
		// The contains check stops a listener added twice from being notified twice per change.
		if (!mListeners.contains(listener))
		{
			mListeners.add(listener);
		}
	}

	public synchronized void unregisterOnLogChangeListener(OnLogQueueChangeListener listener)
	{
		mListeners.remove(listener);
	}

	private void trim()
	{
		// Math.max makes a negative maximum behave as zero, which empties the queue. For example,
		// a maximum of 100 with 101 entries drops the single oldest entry.
		while (mConnectionLogs.size() > Math.max(mQueueMaxSize, 0))
		{
			mConnectionLogs.removeLast();
		}
	}

	private void notifyListeners()
	{
		List<OnLogQueueChangeListener> listeners;
		synchronized (this)
		{
			// Working on a snapshot lets a listener register or unregister during its callback
			// without a ConcurrentModificationException.
			listeners = new ArrayList<>(mListeners);
		}
		for (OnLogQueueChangeListener listener : listeners)
		{
			listener.onLogQueueChanged();
		}
	}
}
