/*
 * Static helpers of several unrelated kinds: list builders that return empty, singleton or copied
 * lists, byte-array comparisons and range checks, a binary search over a list driven by a
 * comparison function, a run-length penalty over a byte matrix, a lookup of the four dividers
 * around one grid item, and hex and continuation formatting. There are no static fields, so
 * methods share no state. They call one another only for checks and formatting:
 * binarySearchBy$default validates through checkBounds, gridItemDividers reports overflow through
 * throwIndexOverflow, toStringSafe formats with identityHexString, and listOrEmptySingleton uses
 * singletonListOf.
 */
package app.onboarding.hilt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuation;
import app.function.UnaryFunction;
import hex.HexDigits;
import matrix.MatrixGrid;
import kotlin.Result;

public class ByteUtilsKt {
    /**
     * Wraps element in a one-element list from Collections.singletonList, which cannot be resized;
     * a null element is stored as is, and the not-null check guards only the returned list.
     */
    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    // Penalty for runs of five or more equal cells, counted along rows when horizontal is true
    // and along columns otherwise.
    public static int runPenalty(MatrixGrid matrixGrid, boolean horizontal) {
        // The outer loop walks lines (rows when horizontal) and the inner loop walks the cells of
        // each line, so one body scores both directions by swapping the limits and the cell
        // indices.
        int outerLimit = horizontal ? matrixGrid.rows : matrixGrid.columns;
        int innerLimit = horizontal ? matrixGrid.columns : matrixGrid.rows;
        // Cells are read as byte[][] indexed [row][column]; the cast throws ClassCastException if
        // the grid holds another array type.
        byte[][] cells = (byte[][]) matrixGrid.cells;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            // Each line starts with previous -1 and a zero run length, so the first cell always
            // yields a run of 1 either way and runs never carry across lines.
            byte previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                byte current;
                if (horizontal) {
                    current = cells[outer][inner];
                } else {
                    current = cells[inner][outer];
                }
                if (current == previous) {
                    runLength++;
                } else {
                    // A run is scored when it ends: length 5 adds 3 and each cell beyond five adds
                    // 1 more, so a run of 7 adds 5.
                    if (runLength >= 5) {
                        penalty += runLength - 5 + 3;
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // Scores a run that reaches the end of the line, which the mismatch branch never sees;
            // a row of six equal cells adds 4 here.
            if (runLength >= 5) {
                penalty += runLength - 5 + 3;
            }
        }
        return penalty;
    }

    /**
     * Copies the varargs into a new mutable ArrayList; an empty array gives an empty ArrayList,
     * and a null array throws NullPointerException at ts.length.
     */
    public static final <T> ArrayList<T> arrayListOf(T... ts) {
        if (ts.length == 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(ts));
    }

    /**
     * Gives the same result as arrayListOf, declared as List and with an explicit not-null check
     * that names "elements" in its exception.
     */
    public static final <T> List<T> mutableListOfAll(T... tArr) {
        Intrinsics.checkParameterIsNotNull(tArr, "elements");
        if (tArr.length == 0) {
            return new ArrayList();
        }
        return new ArrayList<>(Arrays.asList(tArr));
    }

    /**
     * Compares byteCount bytes from offset in bArr and from otherOffset in bArr2, stopping at the
     * first difference. A count of zero or less returns true without reading either array; indices
     * past either end throw ArrayIndexOutOfBoundsException. Example: a = [1,2,3], offset 1, b =
     * [2,3], otherOffset 0, count 2 compares 2 with 2 and 3 with 3 and returns true.
     */
    public static final boolean rangeEquals(byte[] bArr, int offset, byte[] bArr2, int otherOffset, int byteCount) {
        Intrinsics.checkParameterIsNotNull(bArr, "a");
        for (int index = 0; index < byteCount; index++) {
            if (bArr[index + offset] != bArr2[index + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mask bits mark omitted arguments: bit 1 replaces fromIndex with 0 and bit 2 replaces toIndex
     * with list.size(). The comparison gives the sign of element against target; negative searches
     * right, positive searches left, zero returns the index. A miss returns -(insertion point +
     * 1). Example: results -1, -1, 1 over three items go middle 1 to from 2, middle 2 to high 1,
     * then return -3, meaning insert at 2.
     */
    public static int binarySearchBy$default(List list, int fromIndex, int toIndex, UnaryFunction comparison, int mask) {
        if ((mask & 1) != 0) {
            fromIndex = 0;
        }
        if ((mask & 2) != 0) {
            toIndex = list.size();
        }
        checkBounds(list.size(), fromIndex, toIndex);
        int high = toIndex - 1;
        while (fromIndex <= high) {
            // The unsigned shift halves the sum correctly even if fromIndex + high overflows int.
            int middle = (fromIndex + high) >>> 1;
            int intValue = ((Number) comparison.invoke(list.get(middle))).intValue();
            if (intValue < 0) {
                fromIndex = middle + 1;
            } else if (intValue <= 0) {
                return middle;
            } else {
                high = middle - 1;
            }
        }
        return -(fromIndex + 1);
    }

    /**
     * Throws IllegalArgumentException with no message when z is false.
     */
    public static void require(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        // ORing offset and count sets the sign bit when either is negative, so one test catches
        // both; subtracting offset from size instead of adding count to offset avoids long
        // overflow. Example: size 10, offset 4, byteCount 7 gives 6 < 7 and throws.
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    /**
     * Finds the row holding the item at position by adding row sizes until the running total
     * passes it; cellIndex is the item's index inside that row. Example: rows of 3 and 2 cells,
     * position 4: row 0 brings the total to 3, not past 4; row 1 gives cellIndex 1 and lineIndex
     * 1. A position at or past the total item count, or an empty row list, ends in
     * IndexOutOfBoundsException.
     */
    public static final EnumMap<com.fondesa.recyclerviewdivider.Side, support.GridDivider> gridItemDividers(support.GridLayout gridLayout, int position) {
        int lineIndex = 0;
        int itemCount = 0;
        for (support.GridRow gridRow : gridLayout.rows) {
            int nextLineIndex = lineIndex + 1;
            // lineIndex turns negative only when the counter overflows int, which
            // throwIndexOverflow reports.
            if (lineIndex >= 0) {
                int cellIndex = position - itemCount;
                itemCount += gridRow.cells.size();
                if (itemCount > position) {
                    EnumMap<com.fondesa.recyclerviewdivider.Side, support.GridDivider> dividers = new EnumMap<>(com.fondesa.recyclerviewdivider.Side.class);
                    // The two branches pass line and cell index in swapped argument order: in a
                    // vertical grid a line is a row, so the cell index is x and the line index y.
                    // END and BOTTOM each take the next index on their axis.
                    if (gridLayout.orientation.isVertical()) {
                        dividers.put(com.fondesa.recyclerviewdivider.Side.START, new support.GridDivider(gridLayout, cellIndex, lineIndex, com.fondesa.recyclerviewdivider.Orientation.VERTICAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.TOP, new support.GridDivider(gridLayout, cellIndex, lineIndex, com.fondesa.recyclerviewdivider.Orientation.HORIZONTAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.END, new support.GridDivider(gridLayout, cellIndex + 1, lineIndex, com.fondesa.recyclerviewdivider.Orientation.VERTICAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.BOTTOM, new support.GridDivider(gridLayout, cellIndex, lineIndex + 1, com.fondesa.recyclerviewdivider.Orientation.HORIZONTAL));
                    } else {
                        dividers.put(com.fondesa.recyclerviewdivider.Side.START, new support.GridDivider(gridLayout, lineIndex, cellIndex, com.fondesa.recyclerviewdivider.Orientation.VERTICAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.TOP, new support.GridDivider(gridLayout, lineIndex, cellIndex, com.fondesa.recyclerviewdivider.Orientation.HORIZONTAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.END, new support.GridDivider(gridLayout, lineIndex + 1, cellIndex, com.fondesa.recyclerviewdivider.Orientation.VERTICAL));
                        dividers.put(com.fondesa.recyclerviewdivider.Side.BOTTOM, new support.GridDivider(gridLayout, lineIndex, cellIndex + 1, com.fondesa.recyclerviewdivider.Orientation.HORIZONTAL));
                    }
                    return dividers;
                }
                lineIndex = nextLineIndex;
            } else {
                throwIndexOverflow();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("The grid doesn't contain the item at position ");
        sb.append(position);
        sb.append(".");
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Uses the identity hash, so the text ignores any overridden hashCode and equal objects may
     * print different values.
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Returns size minus one, so an empty list gives -1.
     */
    public static final <T> int lastIndexOfList(List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "$this$lastIndex");
        return list.size() - 1;
    }

    /**
     * Clamps the half-open range [from, to) to the array, then returns false at the first byte
     * equal to 1; any other byte value counts as empty. An empty or inverted range returns true.
     * Example: [0,1,0] with from -3 and to 1 checks only index 0 and returns true.
     */
    public static boolean isEmptyRange(byte[] bArr, int from, int to) {
        int max = Math.max(from, 0);
        int min = Math.min(to, bArr.length);
        for (int index = max; index < min; index++) {
            int value = bArr[index];
            if (value == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clamps only the row range to bArr.length and scans one column across it, returning false at
     * the first cell equal to 1; a column outside a row's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean isColumnClear(byte[][] bArr, int column, int from, int to) {
        int max = Math.max(from, 0);
        int min = Math.min(to, bArr.length);
        for (int row = max; row < min; row++) {
            if (bArr[row][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new ArrayList of the non-null arguments in their order; empty or all-null input
     * gives an empty list.
     */
    public static final <T> List<T> listOfNonNull(T... ts) {
        ArrayList<T> arrayList = new ArrayList<>();
        for (T t : ts) {
            if (t != null) {
                arrayList.add(t);
            }
        }
        return arrayList;
    }

    // Converts the unsigned value of j to a double.
    public static final double longToUnitDouble(long j) {
        // The shift leaves at most 53 bits, which a double holds exactly, and multiplying by 2048
        // restores their place; only adding the low 11 bits can round. Example: j = -1 gives (2^53
        // - 1) * 2048 + 2047, about 1.8446744073709552E19, where a plain cast gives -1.0.
        return (double) (j >>> 11) * 2048 + (j & 0x7ffL);
    }

    // Groups a status code: 0 for 2xx and 4xx, 1 for everything else.
    public static int groupStatusCode(int code) {
        // Ranges are inclusive: 204 gives 0, 302 gives 1, 404 gives 0, 503 gives 1, and zero or a
        // negative code gives 1.
        if (code >= 200 && code <= 299) {
            return 0;
        }
        if (code >= 300 && code <= 399) {
            return 1;
        }
        if (code >= 400 && code <= 499) {
            return 0;
        }
        return 1;
    }

    /**
     * Describes a continuation without letting a failing toString escape to the caller.
     */
    public static final String toStringSafe(Continuation<?> continuation) {
        Object obj;
        // Dispatched continuations are printed by their own toString alone, with no identity
        // suffix.
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        // Concatenation calls continuation.toString(), which may throw; the throwable becomes a
        // Result.Failure instead of propagating.
        try {
            obj = continuation + "@" + identityHexString(continuation);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // On failure the text falls back to the class name plus identity hash, which runs no
        // toString of the continuation.
        if (obj instanceof Result.Failure) {
            obj = continuation.getClass().getName() + '@' + identityHexString(continuation);
        }
        return (String) obj;
    }

    public static final String toHexString(byte b) {
        // The high nibble comes first and each index is masked with 15, so the sign extension of a
        // negative byte never reaches the table; b = -1 reads entries 15 and 15, b = 0x3A reads 3
        // then 10.
        return new String(new char[]{HexDigits.HEX_DIGIT_CHARS[(b >> 4) & 15], HexDigits.HEX_DIGIT_CHARS[(b >> 0) & 15]});
    }

    /**
     * Nonempty input goes through ArraysKt.asList; empty input returns the shared
     * EmptyList.INSTANCE rather than a new list, so unlike mutableListOfAll the result is never an
     * ArrayList.
     */
    public static final <T> List<T> listOfAll(T... tArr) {
        Intrinsics.checkParameterIsNotNull(tArr, "elements");
        if (tArr.length > 0) {
            return ArraysKt.asList(tArr);
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Size 0 becomes EmptyList.INSTANCE, size 1 a new singleton list of its element, and any
     * larger list is returned as the same instance.
     */
    public static final <T> List<T> listOrEmptySingleton(List<? extends T> list) {
        List<T> listOf;
        int size = list.size();
        if (size == 0) {
            listOf = EmptyList.INSTANCE;
        } else if (size != 1) {
            return (List<T>) list;
        } else {
            listOf = singletonListOf(list.get(0));
        }
        return listOf;
    }

    /**
     * Checks run in a fixed order, so an inverted range reports IllegalArgumentException even if
     * an index is also out of range: from -1, to -2 fails the first test. Example: size 5, from 2,
     * to 6 passes two tests and throws "toIndex (6) is greater than size (5).". Equal indices pass
     * and mean an empty range.
     */
    public static final void checkBounds(int size, int fromIndex, int toIndex) {
        if (fromIndex > toIndex) {
            StringBuilder sb = new StringBuilder();
            sb.append("fromIndex (");
            sb.append(fromIndex);
            sb.append(") is greater than toIndex (");
            sb.append(toIndex);
            sb.append(").");
            throw new IllegalArgumentException(sb.toString());
        } else if (fromIndex < 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("fromIndex (");
            sb2.append(fromIndex);
            sb2.append(") is less than zero.");
            throw new IndexOutOfBoundsException(sb2.toString());
        } else if (toIndex > size) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("toIndex (");
            sb3.append(toIndex);
            sb3.append(") is greater than size (");
            sb3.append(size);
            sb3.append(").");
            throw new IndexOutOfBoundsException(sb3.toString());
        }
    }

    /**
     * Accumulates elements in one Object slot: null becomes the new element alone, an ArrayList
     * gets the element appended in place and is returned, and any other value becomes a new list
     * holding both. Example: null plus "a" gives "a"; adding "b" gives ["a","b"]; adding "c"
     * returns that same list as ["a","b","c"].
     */
    public static final Object plusElement(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }

    /**
     * Calls getClass on obj, so a null argument throws NullPointerException.
     */
    public static final String simpleClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * Never returns normally; gridItemDividers calls it when its line counter wraps negative.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
