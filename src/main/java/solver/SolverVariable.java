/*
 * Per-variable solver state: a nine-slot coefficient vector, sort and pivot positions, and a
 * growable list of the rows that reference the variable. addRow and removeRow maintain that list.
 * setConstant and updateRows push a change to every listed row and then empty the list.
 */
package solver;

import java.util.Arrays;

public class SolverVariable {
    /**
     * Shared by every instance; reset draws the next id from it and increments it.
     */
    public static int idCounter = 1;
    public int uniqueId;
    public int sortKey = -1;
    public int pivotIndex = -1;

    public int columnIndex = 0;
    public boolean isSimplex = false;
    public boolean inGoals = false;
    public float[] weights = new float[9];
    public float[] coefficients = new float[9];
    public Row[] rows = new Row[16];
    public int rowCount = 0;
    public int usageCount = 0;
    public float constant;


    public SolverVariable(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void reset() {
        uniqueId = idCounter++;
        columnIndex = 0;
        sortKey = -1;
        pivotIndex = -1;
        constant = 0;
        isSimplex = false;
        // The used row slots are nulled before the count drops to 0.
        int count = rowCount;
        for (int i = 0; i < count; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        usageCount = 0;
        inGoals = false;
        Arrays.fill(coefficients, 0);
    }

    public void setConstant(LinearSystem system, float value) {
        constant = value;
        isSimplex = true;
        int count = rowCount;
        pivotIndex = -1;
        for (int i = 0; i < count; i++) {
            rows[i].updateFromVariable(system, this, false);
        }
        // The row list is emptied after each row has been told of the new constant, so a later
        // call reaches only rows added since then.
        rowCount = 0;
    }

    public final void updateRows(LinearSystem system, Row row) {
        int count = rowCount;
        for (int i = 0; i < count; i++) {
            rows[i].updateFromRow(system, row, false);
        }
        rowCount = 0;
    }

    public final void addRow(Row row) {
        // A row that is already listed is not added twice; the array doubles from 16 when full.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    public final void removeRow(Row row) {
        final int count = rowCount;
        for (int i = 0; i < count; i++) {
            if (rows[i] == row) {
                for (int j = i; j < count - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "" + sortKey;
    }

}
