package jallatec.policy;

public interface IMultimediaPolicy {
	/**
	 * Forwards an JallaTec key action to whichever media is playing.
	 */
	public void sendJallaTecKeyEventToPlayingMedia(int keyCode, int action);
	public void nextMedia(boolean next);
}
