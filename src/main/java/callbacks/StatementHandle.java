package callbacks;

/**
 * A compiled SQL statement that runs an insert, update or delete.
 */
public interface StatementHandle extends ProgramHandle {
    long insert();

    int updateOrDelete();
}
