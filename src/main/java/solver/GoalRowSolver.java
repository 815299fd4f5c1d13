/*
 * Holds a goal row as a list of SolverVariable entries sorted by sortKey, plus the constant
 * inherited from Row. Each entry is scored by the variable's own nine-slot coefficient vector.
 * addVariable and updateFromRow insert entries through addToGoal, which keeps the order and links
 * the row back to the variable; updateFromRow and removeFromGoal drop entries. findPivot looks for
 * the smallest vector, compared from slot 8 down, among those whose highest non-zero slot is
 * negative. Several methods share and overwrite the single cursor entry.
 */
package solver;

import java.util.Arrays;
import java.util.Comparator;

import cache.Cache;

public class GoalRowSolver extends Row {
    /**
     * Holds size entries in ascending sortKey order; the array starts at 128 and grows in
     * addToGoal.
     */
    public SolverVariable[] variables = new SolverVariable[128];
    public SolverVariable[] sortBuffer = new SolverVariable[128];
    public int size = 0;
    public GoalEntry cursor = new GoalEntry();

    public GoalRowSolver(Cache cache) {
        super(cache);
    }

    public class GoalEntry implements Comparable {
        public SolverVariable variable;

        @Override
        public int compareTo(Object o) {
            return variable.sortKey - ((SolverVariable) o).sortKey;
        }

        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                for (int j = 0; j < 9; j++) {
                    result += variable.coefficients[j] + " ";
                }
            }
            result += "] ";
            result += variable;
            return result;
        }

    }

    @Override
    public SolverVariable findPivot(LinearSystem system, boolean[] exclude) {
        int pivotIndex = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables[i];
            // exclude is indexed by sortKey, so it must be longer than any sortKey in the list.
            if (exclude[variable.sortKey]) {
                continue;
            }
            cursor.variable = variable;
            if (pivotIndex == -1) {
                // first choice: the highest non-zero coefficient must be negative
                boolean done = false;
                for (int j = 8; j >= 0; j--) {
                    float value = cursor.variable.coefficients[j];
                    if (value > 0) {
                        done = false;
                        break;
                    } else if (value < 0) {
                        done = true;
                        break;
                    }
                }
                if (done) {
                    pivotIndex = i;
                }
            } else {
                // later choices: must be smaller than the current pivot at the highest differing coefficient
                SolverVariable v = variables[pivotIndex];
                boolean done = false;
                // Ties keep the earlier entry, because the loop runs out with done still false.
                // Example: the pivot has slot 8 at 0 and slot 7 at -2, and the candidate has slot
                // 8 at -1. At j = 8, -1 is below 0, so the candidate wins. A vector below a
                // negative-leading pivot is itself negative-leading.
                for (int j = 8; j >= 0; j--) {
                    float vc = v.coefficients[j];
                    float ov = cursor.variable.coefficients[j];
                    if (ov == vc) {
                        continue;
                    }
                    if (ov < vc) {
                        done = true;
                    } else {
                        done = false;
                    }
                    break;
                }
                if (done) {
                    pivotIndex = i;
                }
            }
        }
        // Null when no entry outside exclude has a negative highest non-zero slot, as with an
        // empty list or all-zero vectors.
        if (pivotIndex == -1) {
            return null;
        }
        return variables[pivotIndex];
    }

    @Override
    public void addVariable(SolverVariable v) {
        cursor.variable = v;
        Arrays.fill(v.coefficients, 0);
        // columnIndex must lie in 0 to 8; the vector ends with a single 1 in that slot.
        v.coefficients[v.columnIndex] = 1;
        addToGoal(v);
    }

    @Override
    public void clear() {
        // The dropped variables keep their inGoals flags and their link to this row.
        size = 0;
        constant = 0;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public void updateFromRow(LinearSystem system, Row definition, boolean varsOnly) {
        if (definition.variable == null) {
            return;
        }
        Row.Candidates candidates = definition.candidates;
        int count = candidates.size();
        for (int i = 0; i < count; i++) {
            SolverVariable candidate = candidates.getVariable(i);
            float amount = candidates.getValue(i);
            cursor.variable = candidate;
            // a candidate that is not yet part of the goal gets added after its coefficients are set
            boolean keepGoing = true;
            // An existing entry gets amount times the definition's vector added slot by slot, with
            // magnitudes under 0.0001 snapped to 0. It leaves the goal if every slot ends at 0;
            // for example, 0.5 plus 1 times -0.5 in a slot gives 0.
            if (candidate.inGoals) {
                for (int j = 0; j < 9; j++) {
                    float value = (cursor.variable.coefficients[j] += amount * definition.variable.coefficients[j]);
                    if (Math.abs(value) < 0.0001f) {
                        cursor.variable.coefficients[j] = 0f;
                    } else {
                        keepGoing = false;
                    }
                }
                if (keepGoing) {
                    removeFromGoal(cursor.variable);
                }
                keepGoing = false;
            } else {
                // A new entry gets the definition's vector scaled by amount, with tiny values
                // snapped to 0. It is then added through addToGoal even when every slot is 0.
                for (int j = 0; j < 9; j++) {
                    float val = definition.variable.coefficients[j];
                    if (val != 0) {
                        float value = val * amount;
                        if (Math.abs(value) < 0.0001f) {
                            value = 0;
                        }
                        cursor.variable.coefficients[j] = value;
                    } else {
                        cursor.variable.coefficients[j] = 0;
                    }
                }
            }
            if (keepGoing) {
                addToGoal(candidate);
            }
            constant += definition.constant * amount;
        }
        // Afterwards the definition's own variable leaves the goal; if it was not there, nothing
        // happens.
        removeFromGoal(definition.variable);
    }

    public final void addToGoal(SolverVariable variable) {
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = variable;
        size++;
        // The list is re-sorted through sortBuffer only when the new sortKey is below the previous
        // last one, so appends in rising order skip the sort.
        if (size > 1 && variables[size - 2].sortKey > variable.sortKey) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }
            Arrays.sort(sortBuffer, 0, size, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return ((SolverVariable) o).sortKey - ((SolverVariable) o1).sortKey;
                }
            });
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }

        }
        // updateFromRow checks inGoals, and addRow ignores a row the variable already lists.
        variable.inGoals = true;
        variable.addRow(this);
    }

    public final void removeFromGoal(SolverVariable variable) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                // Shifts later entries left to keep the order; an absent variable is ignored.
                for (int j = i; j < (size - 1); j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                variable.inGoals = false;
                return;
            }
        }
    }

    public String toString() {
        String result = "";
        result += " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            result += cursor + " ";
        }
        return result;
    }

}
