package callbacks;

/**
 * Something that can describe itself as text and bind itself to a compiled program.
 */
public interface Describable {
    String describe();

    void applyTo(ProgramHandle solver);
}
