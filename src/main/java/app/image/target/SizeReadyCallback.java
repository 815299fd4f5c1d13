package app.image.target;

/**
 * A callback that receives the target width and height.
 */
public interface SizeReadyCallback {
  /**
   * Called when the dimensions for the target are available.
   *
   * @param width  The width for the target.
   * @param height The height for the target.
   */
  public void onSizeReady(int width, int height);
}
