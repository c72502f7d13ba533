/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the PBAP client's sync states; getSyncState answers the ordinal.
 */
package jallatec.bluetooth;

public enum SyncState {
	IDLE,
	CONTACT_SYNCING,
	CALLLOG_SYNCING,
}
