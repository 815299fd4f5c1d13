package callbacks;

/**
 * A compiled SQL program that a query binds its arguments to; closing it releases the program.
 */
public interface ProgramHandle {
    void close();
}
