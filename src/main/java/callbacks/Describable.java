package callbacks;

/**
 * Something that can describe itself as text and apply itself to a Solver.
 */
public interface Describable {
    String describe();

    void applyTo(Solver solver);
}
