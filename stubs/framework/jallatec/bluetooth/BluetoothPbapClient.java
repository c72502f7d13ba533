/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the PBAP client that
 * downloads the connected phone's contacts and call log. The phone's book is plain state that a
 * test fills on the device side; a sync reports its count and then one entry per step, each step
 * posted on the main looper, so a sync runs until its steps are done or it is cancelled.
 */
package jallatec.bluetooth;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPbapClient implements BluetoothProfile {

	public interface EventListener {
		void onSyncStateChanged(SyncState oldState, SyncState newState);

		void onContactItemCountDetermined(int cItemCount);

		void onContactItemFetched(BluetoothContact nContact);

		void onCallLogItemCountDetermined(int cItemCount);

		void onCallLogItemFetched(BluetoothCallLog nCallLog);

		void onContactCleanDatabase(boolean cSuccess);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<EventListener> mListeners = new ArrayList<EventListener>();
	private final List<BluetoothContact> mPhoneContacts = new ArrayList<BluetoothContact>();
	private final List<BluetoothCallLog> mPhoneCallLogs = new ArrayList<BluetoothCallLog>();
	private final List<Object> mDownloaded = new ArrayList<Object>();
	private SyncState mState = SyncState.IDLE;

	public synchronized void registerEventListener(EventListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public synchronized void unregisterEventListener(EventListener listener) {
		mListeners.remove(listener);
	}

	public boolean startContactSyncWithLimit(int cLimit) {
		return startSync(SyncState.CONTACT_SYNCING, mPhoneContacts, cLimit);
	}

	public boolean startContactSync() {
		return startSync(SyncState.CONTACT_SYNCING, mPhoneContacts, Integer.MAX_VALUE);
	}

	public boolean startCallLogSync() {
		return startSync(SyncState.CALLLOG_SYNCING, mPhoneCallLogs, Integer.MAX_VALUE);
	}

	public boolean startCallLogSync(int cLimit) {
		return startSync(SyncState.CALLLOG_SYNCING, mPhoneCallLogs, cLimit);
	}

	public boolean cancelSync() {
		if (mState == SyncState.IDLE) {
			return false;
		}
		mHandler.removeCallbacksAndMessages(null);
		setState(SyncState.IDLE);
		return true;
	}

	public int getSyncState() {
		return mState.ordinal();
	}

	public boolean reqPbapCleanDatabase() {
		if (mState != SyncState.IDLE) {
			return false;
		}
		mDownloaded.clear();
		for (EventListener l : listeners()) {
			l.onContactCleanDatabase(true);
		}
		return true;
	}

	public boolean isPbapDownloading() {
		return mState != SyncState.IDLE;
	}

	// Device side: the connected phone's book, and what the head unit has downloaded.

	public synchronized void addPhoneContact(BluetoothContact contact) {
		mPhoneContacts.add(contact);
	}

	public synchronized void addPhoneCallLog(BluetoothCallLog callLog) {
		mPhoneCallLogs.add(callLog);
	}

	public synchronized List<Object> getDownloaded() {
		return new ArrayList<Object>(mDownloaded);
	}

	private boolean startSync(final SyncState state, List<?> book, int limit) {
		if (mState != SyncState.IDLE || limit < 0) {
			return false;
		}
		final List<Object> items = new ArrayList<Object>(book.subList(0, Math.min(limit, book.size())));
		setState(state);
		for (EventListener l : listeners()) {
			if (state == SyncState.CONTACT_SYNCING) {
				l.onContactItemCountDetermined(items.size());
			} else {
				l.onCallLogItemCountDetermined(items.size());
			}
		}
		for (final Object item : items) {
			mHandler.post(new Runnable() {
				public void run() {
					mDownloaded.add(item);
					for (EventListener l : listeners()) {
						if (item instanceof BluetoothContact) {
							l.onContactItemFetched((BluetoothContact) item);
						} else {
							l.onCallLogItemFetched((BluetoothCallLog) item);
						}
					}
				}
			});
		}
		mHandler.post(new Runnable() {
			public void run() {
				setState(SyncState.IDLE);
			}
		});
		return true;
	}

	private void setState(SyncState newState) {
		SyncState oldState = mState;
		mState = newState;
		for (EventListener l : listeners()) {
			l.onSyncStateChanged(oldState, newState);
		}
	}

	private synchronized List<EventListener> listeners() {
		return new ArrayList<EventListener>(mListeners);
	}
}
