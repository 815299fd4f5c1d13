package app.image.target;

/**
 * A base {@link Target} for loading arbitrary resource types.
 *
 * @param <Z> The type of resource that will be loaded into this target.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {
  /**
   * Subclasses that hold resources needing release should override this; the default does nothing.
   */
  @Override public void onDestroy() {
    // Default no op lifecycle method.
  }
}
