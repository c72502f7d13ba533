/*
 * Stand-in for the head unit's Bluetooth stack (a device, not rebuilt here): the AVRCP events the A2DP sink reports.
 */
package jallatec.bluetooth;

public enum AvrcpEvent {
	AVRCP_EVENT_NEDIA_TRACK_CHANGED,
	AVRCP_EVENT_MEDIA_PLAYBACK_POS_CHANGED,
	AVRCP_EVENT_MEDIA_INFO_CHANGED,
}
