/*
 * Static helpers used across the app: float animatables and bitmaps built with mask-selected
 * defaults, bit-packing of float and int pairs into longs, main-thread and permission checks,
 * per-database dispatchers, date and time parsing and formatting, a least-squares polynomial fit,
 * and conversion of a 3x3 graphics matrix into a 4x4 array. Most methods are independent and keep
 * no state of their own. The only shared state is the DatabaseScope backing field map, where the
 * two dispatcher getters cache what they build. Some helpers build on others: timeToMillis uses
 * parseTimeToSeconds, dateFromMillis uses formatDate, and checkMainThread uses isMainThread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.app.AppOpsManagerCompat;

import animation.Animatable2;
import animation.AnimationTypes;
import animation.BitmapUtils;
import animation.FloatVectorConverter;
import animation.TypeConverter;

import collections.CollectionUtils;

import colorspace.ColorSpaceType;
import colorspace.ColorSpaces;

import database.DatabaseScope;

import dispatcher.MarkerExecutor;
import dispatcher.QueryDispatcher;
import dispatcher.QueryDispatcherWrapper;

import drawing.PaintState;

import format.DateTimeFormatter;

import geometry.SizeUtils;

import graphics.BitmapSource;
import graphics.BitmapWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import layout.OffsetUtils;

import logging.Logger;

import math.DenseVector;

import notification.NotificationParams;

import regression.PolynomialFit;

import temporal.ChronoUnit;
import temporal.Temporal;

import text.StringSplitUtils;

import time.LocalDate;
import time.LocalTime;
import time.ZoneOffset;

public class CommonUtilsKt {

    /**
     * When the mask has the bit with value 2 set, the passed threshold is ignored and 0.01f is
     * used instead; no other mask bit is read. For example, mask 2 with threshold 0.5f gives
     * 0.01f, while mask 0 keeps 0.5f.
     */
    public static Animatable2<Float, FloatVectorConverter> createFloatAnimatable(float initialValue, float visibilityThreshold, int mask) {
        if ((mask & 2) != 0) {
            visibilityThreshold = 0.01f;
        }
        TypeConverter<Float, FloatVectorConverter> typeConverter = AnimationTypes.FLOAT_CONVERTER;
        return new Animatable2<>(Float.valueOf(initialValue), AnimationTypes.FLOAT_CONVERTER, Float.valueOf(visibilityThreshold));
    }

    /**
     * Mask bits 4, 8 and 16 override configId with 0, hasAlpha with true and colorSpace with SRGB,
     * in that order. On API 26 and later the bitmap is created with a framework color space mapped
     * from the ColorSpaceType. Below 26 no color space is set and alpha is applied after creation.
     * Either way the Bitmap comes back wrapped in a BitmapWrapper.
     */
    public static BitmapSource createBitmap2(int width, int height, int configId, boolean hasAlpha, ColorSpaceType colorSpace, int mask) {
        ColorSpaceType colorSpaceType;
        if ((mask & 4) != 0) {
            configId = 0;
        }
        if ((mask & 8) != 0) {
            hasAlpha = true;
        }
        if ((mask & 16) != 0) {
            ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
            colorSpaceType = ColorSpaces.SRGB;
        } else {
            colorSpaceType = colorSpace;
        }
        // The null check runs after the defaults are applied, so a null colorSpace passes only
        // when bit 16 replaced it with SRGB.
        Intrinsics.checkNotNullParameter(colorSpaceType, "colorSpace");
        // Computed before the version check because the pre-26 path at the end uses this config.
        Bitmap.Config bitmapConfig = BitmapUtils.toBitmapConfig(configId);
        // The createBitmap overload that takes hasAlpha and a ColorSpace exists only from API 26,
        // which is why the two paths differ.
        if (Build.VERSION.SDK_INT >= 26) {
            Bitmap.Config bitmapConfig2 = BitmapUtils.toBitmapConfig(configId);
            ColorSpaces colorSpaces = ColorSpaces.INSTANCE;
            // Each known ColorSpaces constant is compared by equality in turn and mapped to the
            // framework named space of the same name. Any type not in the chain falls back to
            // SRGB, just like SRGB itself.
            ColorSpace frameworkColorSpace = ColorSpace.get(Intrinsics.areEqual(colorSpaceType, ColorSpaces.SRGB) ? ColorSpace.Named.SRGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.ACES) ? ColorSpace.Named.ACES : Intrinsics.areEqual(colorSpaceType, ColorSpaces.ACESCG) ? ColorSpace.Named.ACESCG : Intrinsics.areEqual(colorSpaceType, ColorSpaces.ADOBE_RGB) ? ColorSpace.Named.ADOBE_RGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.BT2020) ? ColorSpace.Named.BT2020 : Intrinsics.areEqual(colorSpaceType, ColorSpaces.BT709) ? ColorSpace.Named.BT709 : Intrinsics.areEqual(colorSpaceType, ColorSpaces.CIE_LAB) ? ColorSpace.Named.CIE_LAB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.CIE_XYZ) ? ColorSpace.Named.CIE_XYZ : Intrinsics.areEqual(colorSpaceType, ColorSpaces.DCI_P3) ? ColorSpace.Named.DCI_P3 : Intrinsics.areEqual(colorSpaceType, ColorSpaces.DISPLAY_P3) ? ColorSpace.Named.DISPLAY_P3 : Intrinsics.areEqual(colorSpaceType, ColorSpaces.EXTENDED_SRGB) ? ColorSpace.Named.EXTENDED_SRGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.LINEAR_EXTENDED_SRGB) ? ColorSpace.Named.LINEAR_EXTENDED_SRGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.LINEAR_SRGB) ? ColorSpace.Named.LINEAR_SRGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.NTSC_1953) ? ColorSpace.Named.NTSC_1953 : Intrinsics.areEqual(colorSpaceType, ColorSpaces.PRO_PHOTO_RGB) ? ColorSpace.Named.PRO_PHOTO_RGB : Intrinsics.areEqual(colorSpaceType, ColorSpaces.SMPTE_C) ? ColorSpace.Named.SMPTE_C : ColorSpace.Named.SRGB);
            Intrinsics.checkNotNullExpressionValue(frameworkColorSpace, "get(frameworkNamedSpace)");
            Bitmap bitmap = Bitmap.createBitmap((DisplayMetrics) null, width, height, bitmapConfig2, hasAlpha, frameworkColorSpace);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(\n                null,\n                width,\n                height,\n                bitmapConfig.toBitmapConfig(),\n                hasAlpha,\n                colorSpace.toFrameworkColorSpace()\n            )");
            return new BitmapWrapper(bitmap);
        }
        // This overload has no alpha or color space parameter, so hasAlpha is applied through
        // setHasAlpha on the created bitmap.
        Bitmap bitmap2 = Bitmap.createBitmap((DisplayMetrics) null, width, height, bitmapConfig);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(\n            null as DisplayMetrics?,\n            width,\n            height,\n            bitmapConfig\n        )");
        bitmap2.setHasAlpha(hasAlpha);
        return new BitmapWrapper(bitmap2);
    }

    // Packs the bits of the first float into the high 32 bits and the second into the low 32 bits.
    public static final long packFloatPair(float first, float second) {
        // floatToIntBits gives an int that is sign-extended when widened. The shift by 32 pushes
        // those extension bits out of the long.
        long high = Float.floatToIntBits(first);
        // Masking with 4294967295L (0xFFFFFFFF) keeps a negative low word from filling the high
        // half with ones. For example, first 1.0f (0x3F800000) and second -1.0f (0xBF800000) pack
        // to 0x3F800000BF800000.
        long packed = (Float.floatToIntBits(second) & 4294967295L) | (high << 32);
        SizeUtils.Companion companion = SizeUtils.COMPANION;
        return packed;
    }

    /**
     * What happens when the condition is false is decided by BitmapUtils.checkCondition, which
     * receives the message text.
     */
    public static void checkMainThread() {
        BitmapUtils.checkCondition(isMainThread(), "Not in application's main thread");
    }

    /**
     * Returns 0 when access is granted. It returns -1 when the runtime permission check fails or
     * no package can be found for this uid, and -2 when the permission is granted but its app op
     * is not allowed. The check always uses this process's own pid and uid.
     */
    public static int checkAppPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 from Context.checkPermission is PERMISSION_DENIED, so the app op check is only
        // reached for a granted permission.
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no app op tied to it is decided by the permission check alone, so it
        // counts as granted.
        if (permissionToOp == null) {
            return 0;
        }
        // When the context gives no package name, the first package registered for the uid is
        // used. An empty or null list counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // noteProxyOpNoThrow records the op without throwing. Any mode other than 0 (MODE_ALLOWED)
        // maps to -2.
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName) != 0 ? -2 : 0;
    }

    /**
     * The result comes from BitmapUtils.copyWith, fed the receiver plus ten 0.0f values, 0L, null,
     * true and the mask 4095. Which of the receiver's fields these replace is decided by copyWith.
     */
    public static final PaintState withDefaultValues(PaintState paintState) {
        Intrinsics.checkNotNullParameter(paintState, "<this>");
        return BitmapUtils.copyWith(paintState, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, 4095);
    }

    /**
     * Creates at most one QueryDispatcherWrapper per backing field map under the key
     * "QueryDispatcher" and stores it there. Later calls on the same DatabaseScope return that
     * same instance without touching the query executor again.
     */
    public static final QueryDispatcher getQueryDispatcher(DatabaseScope database) {
        Intrinsics.checkParameterIsNotNull(database, "$this$queryDispatcher");
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Intrinsics.checkExpressionValueIsNotNull(backingFieldMap, "backingFieldMap");
        Object obj = backingFieldMap.get("QueryDispatcher");
        if (obj == null) {
            Executor queryExecutor = database.getQueryExecutor();
            Intrinsics.checkExpressionValueIsNotNull(queryExecutor, "queryExecutor");
            Executor executor = queryExecutor instanceof MarkerExecutor ? (MarkerExecutor) queryExecutor : null;
            obj = new QueryDispatcherWrapper(queryExecutor);
            backingFieldMap.put("QueryDispatcher", obj);
        }
        // The cast assumes anything stored under this key is a QueryDispatcher. Any other object
        // there would throw ClassCastException.
        return (QueryDispatcher) obj;
    }

    /**
     * Works like getQueryDispatcher but wraps the transaction executor under its own key,
     * "TransactionDispatcher". Query and transaction dispatchers are therefore cached separately
     * and never share an executor through this map.
     */
    public static final QueryDispatcher getTransactionDispatcher(DatabaseScope database) {
        Intrinsics.checkParameterIsNotNull(database, "$this$transactionDispatcher");
        Map<String, Object> backingFieldMap = database.getBackingFieldMap();
        Intrinsics.checkExpressionValueIsNotNull(backingFieldMap, "backingFieldMap");
        Object obj = backingFieldMap.get("TransactionDispatcher");
        if (obj == null) {
            Executor transactionExecutor = database.getTransactionExecutor();
            Intrinsics.checkExpressionValueIsNotNull(transactionExecutor, "transactionExecutor");
            Executor executor = transactionExecutor instanceof MarkerExecutor ? (MarkerExecutor) transactionExecutor : null;
            obj = new QueryDispatcherWrapper(transactionExecutor);
            backingFieldMap.put("TransactionDispatcher", obj);
        }
        return (QueryDispatcher) obj;
    }

    /**
     * Returns dates one week apart, starting at localDate itself, with until + 1 entries. For a
     * localDate twenty days before today, until is 2, so the list holds localDate, localDate plus
     * one week and localDate plus two weeks.
     */
    public static final List<LocalDate> getWeekBuckets(LocalDate localDate) {
        Logger.debug(Intrinsics.stringPlus("approximate conception date: ", localDate));
        LocalDate now = LocalDate.now();
        ChronoUnit chronoUnit = ChronoUnit.WEEKS;
        Objects.requireNonNull(chronoUnit);
        // The count is whole weeks from localDate to today, plus one more when localDate is still
        // ahead of today. For a Monday start and a Wednesday nine days later, until stays 1.
        long until = localDate.until(now, chronoUnit);
        if (now.isBefore(localDate) && now.isBefore(localDate.plusWeeks(until).plusDays(6))) {
            until++;
        }
        Logger.debug(Intrinsics.stringPlus("getWeekBuckets weeks: ", Long.valueOf(until)));
        ArrayList<LocalDate> arrayList = new ArrayList<>();
        // A negative count yields an empty list. A count of 0 yields just localDate.
        if (0 <= until) {
            long week = 0;
            while (true) {
                long nextWeek = week + 1;
                arrayList.add(localDate.plusWeeks(week));
                // The check comes after the add, so the last week, until, is included.
                if (week == until) {
                    break;
                }
                week = nextWeek;
            }
        }
        return arrayList;
    }

    /**
     * True when localDate is the same day as date or earlier. A null localDate makes both
     * comparisons null instead of TRUE, so it gives false. A later localDate also gives false.
     */
    public static final boolean isDateInRange(LocalDate localDate, LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        if (!Intrinsics.areEqual(localDate == null ? null : Boolean.valueOf(localDate.isEqual(date)), Boolean.TRUE)) {
            if (!Intrinsics.areEqual(localDate == null ? null : Boolean.valueOf(localDate.isBefore(date)), Boolean.TRUE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Width and height are unpacked from one long by SizeUtils. The size is valid only when both
     * are finite and not NaN. If the width fails, the height is never unpacked.
     */
    public static final boolean isValidSize(long size) {
        float width = SizeUtils.unpackWidth(size);
        if (!Float.isInfinite(width) && !Float.isNaN(width)) {
            float height = SizeUtils.unpackHeight(size);
            if (!Float.isInfinite(height) && !Float.isNaN(height)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMainThread() {
        // Compares thread identity, so the answer is true only on the thread that owns the main
        // Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static final boolean isToday(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "<this>");
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        Temporal now = LocalDate.now();
        Objects.requireNonNull(chronoUnit);
        // The whole-day count from today to the date is 0 only for today itself. Past and future
        // dates give negative and positive counts.
        return now.until(localDate, chronoUnit) == 0;
    }

    // Least-squares polynomial fit: QR decomposition (Gram-Schmidt) followed by back substitution.
    public static final PolynomialFit fitPolynomial(List<Float> x, List<Float> y, int degree) {
        // The order of checks decides which error a caller sees: degree first, then the length
        // mismatch, then the empty-input case in the final else.
        if (degree < 1) {
            throw new IllegalArgumentException("The degree must be at positive integer");
        } else if (x.size() != y.size()) {
            throw new IllegalArgumentException("x and y must be the same length");
        } else if (!x.isEmpty()) {
            // n points can determine a polynomial of degree at most n - 1, so the fitted degree is
            // capped there. With 3 points and degree 5, min is 2 and three coefficients are
            // solved.
            int min = degree >= x.size() ? x.size() - 1 : degree;
            // The coefficient list always has degree + 1 entries. Entries above min stay 0, so
            // with degree 5 and 3 points, entries 3 to 5 are 0.
            ArrayList<Float> arrayList = new ArrayList<>(degree + 1);
            int index = 0;
            while (index < degree + 1) {
                index++;
                arrayList.add(Float.valueOf(0.0f));
            }
            // A matrix with min + 1 rows and one column per point. Row p holds x to the power p
            // for every point.
            NotificationParams androidMatrix = new NotificationParams(min + 1, x.size());
            if (x.size() > 0) {
                int point = 0;
                while (true) {
                    int nextPoint = point + 1;
                    // Row 0 is all ones, which gives the constant term.
                    androidMatrix.setFloat(0, point, 1.0f);
                    if (1 < min + 1) {
                        int power = 1;
                        while (true) {
                            int nextPower = power + 1;
                            float previousPower = androidMatrix.getFloat(power - 1, point);
                            // Each power is the previous row's value times x. For x = 2 the column
                            // reads 1, 2, 4.
                            androidMatrix.setFloat(power, point, x.get(point).floatValue() * previousPower);
                            if (nextPower >= min + 1) {
                                break;
                            }
                            power = nextPower;
                        }
                    }
                    if (nextPoint >= x.size()) {
                        break;
                    }
                    point = nextPoint;
                }
            }
            // androidMatrix2 receives the orthonormalised rows (Q). androidMatrix3 is the (min +
            // 1) square upper-triangular factor (R).
            NotificationParams androidMatrix2 = new NotificationParams(min + 1, x.size());
            NotificationParams androidMatrix3 = new NotificationParams(min + 1, min + 1);
            if (min + 1 > 0) {
                int row = 0;
                while (true) {
                    int nextRow = row + 1;
                    if (x.size() > 0) {
                        int column = 0;
                        while (true) {
                            int nextColumn = column + 1;
                            // The row is copied unchanged before the projections onto earlier rows
                            // are taken out of it.
                            androidMatrix2.setFloat(row, column, androidMatrix.getFloat(row, column));
                            if (nextColumn >= x.size()) {
                                break;
                            }
                            column = nextColumn;
                        }
                    }
                    if (row > 0) {
                        int previousRow = 0;
                        while (true) {
                            int nextPreviousRow = previousRow + 1;
                            // The dot product uses the row as updated so far, so each earlier
                            // orthonormal row's projection is removed from the partly reduced row,
                            // one after another.
                            float vectorDot = androidMatrix2.getElement(row).dot(androidMatrix2.getElement(previousRow));
                            if (x.size() > 0) {
                                int column = 0;
                                while (true) {
                                    int nextColumn = column + 1;
                                    androidMatrix2.setFloat(row, column, androidMatrix2.getFloat(row, column) - (androidMatrix2.getFloat(previousRow, column) * vectorDot));
                                    if (nextColumn >= x.size()) {
                                        break;
                                    }
                                    column = nextColumn;
                                }
                            }
                            if (nextPreviousRow >= row) {
                                break;
                            }
                            previousRow = nextPreviousRow;
                        }
                    }
                    DenseVector element = androidMatrix2.getElement(row);
                    float sqrt = (float) Math.sqrt(element.dot(element));
                    // A norm below 1e-6 means this power row is a combination of the earlier ones.
                    // For example, x = [2, 2, 2] with degree 1 leaves row 1 at zero after the
                    // constant's projection is removed, so this throws.
                    if (sqrt < 1e-06) {
                        throw new IllegalArgumentException("Vectors are linearly dependent or zero so no solution. TODO(jsample), actually determine what this means");
                    }
                    // Multiplying by the inverse scales the row to unit length.
                    float inverseNorm = 1.0f / sqrt;
                    if (x.size() > 0) {
                        int column = 0;
                        while (true) {
                            int nextColumn = column + 1;
                            androidMatrix2.setFloat(row, column, androidMatrix2.getFloat(row, column) * inverseNorm);
                            if (nextColumn >= x.size()) {
                                break;
                            }
                            column = nextColumn;
                        }
                    }
                    if (min + 1 > 0) {
                        int column = 0;
                        while (true) {
                            int nextColumn = column + 1;
                            // R[row][col] is the dot product of Q row row with power row col, for
                            // col >= row. Entries below the diagonal are 0, so the power rows
                            // equal Q combined through R.
                            androidMatrix3.setFloat(row, column, column >= row ? androidMatrix2.getElement(row).dot(androidMatrix.getElement(column)) : 0.0f);
                            if (nextColumn >= min + 1) {
                                break;
                            }
                            column = nextColumn;
                        }
                    }
                    if (nextRow >= min + 1) {
                        break;
                    }
                    row = nextRow;
                }
            }
            DenseVector denseVector = new DenseVector(x.size(), 2);
            if (x.size() > 0) {
                int point = 0;
                while (true) {
                    int nextPoint = point + 1;
                    ((Float[]) denseVector.elements)[point] = y.get(point).floatValue() * 1.0f;
                    if (nextPoint >= x.size()) {
                        break;
                    }
                    point = nextPoint;
                }
            }
            // Back substitution from the highest coefficient down: the coefficient is (Q row · y
            // minus the sum of the later coefficients times R[row][col]) divided by R[row][row].
            // The later coefficients must already be solved, which is why the loop runs backwards.
            for (int row = min + 1 - 1; -1 < row; row--) {
                arrayList.set(row, androidMatrix2.getElement(row).dot(denseVector));
                if (row + 1 <= min) {
                    int column = min;
                    while (true) {
                        int nextColumn = column - 1;
                        arrayList.set(row, arrayList.get(row).floatValue() - (arrayList.get(column).floatValue() * androidMatrix3.getFloat(row, column)));
                        if (column == row + 1) {
                            break;
                        }
                        column = nextColumn;
                    }
                }
                // R[row][row] is the row's norm before normalising, which passed the 1e-6 check,
                // so this division is not by zero.
                arrayList.set(row, arrayList.get(row).floatValue() / androidMatrix3.getFloat(row, row));
            }
            int size = x.size();
            float sum = 0.0f;
            for (int i = 0; i < size; i++) {
                sum += y.get(i).floatValue();
            }
            // The mean of y is the baseline for the total sum of squares.
            float mean = sum / x.size();
            int count = x.size();
            float sumSquaredError = 0.0f;
            float sumSquaredTotal = 0.0f;
            for (int i = 0; i < count; i++) {
                // The residual subtracts the polynomial evaluated at x, building each power of x
                // as a running product and using only coefficients 0 to min.
                float residual = y.get(i).floatValue() - arrayList.get(0).floatValue();
                if (1 < min + 1) {
                    float term = 1.0f;
                    int power = 1;
                    while (true) {
                        int nextPower = power + 1;
                        term *= x.get(i).floatValue();
                        residual -= arrayList.get(power).floatValue() * term;
                        if (nextPower >= min + 1) {
                            break;
                        }
                        power = nextPower;
                    }
                }
                sumSquaredError += residual * 1.0f * residual;
                float deviation = y.get(i).floatValue() - mean;
                sumSquaredTotal += deviation * 1.0f * deviation;
            }
            // Returns the coefficients with R squared = 1 - SSE / SST. When y is almost constant
            // (SST at most 1e-6), 1 is reported. For points (0,1), (1,3), (2,5) with degree 1, the
            // coefficients are [1, 2], SSE is 0 and SST is 8, giving 1.0.
            return new PolynomialFit(arrayList, sumSquaredTotal <= 1.0E-6f ? 1.0f : 1.0f - (sumSquaredError / sumSquaredTotal));
        } else {
            throw new IllegalArgumentException("At least one point must be provided");
        }
    }

    // Expands the 3x3 matrix values into a 4x4 column-major array.
    public static final void setFromMatrix(float[] values, Matrix matrix) {
        Intrinsics.checkNotNullParameter(values, "$this$setFrom");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        // Matrix.getValues writes the nine entries in row-major order into the first nine slots.
        // values must hold at least 16 floats, or the later writes throw
        // ArrayIndexOutOfBoundsException after part of the array has been changed.
        matrix.getValues(values);
        // All nine entries are read into locals first because the output slots overlap the input
        // slots.
        float scaleX = values[0];
        float skewX = values[1];
        float translateX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float translateY = values[5];
        float persp0 = values[6];
        float persp1 = values[7];
        float persp2 = values[8];
        // Column 0 is scaleX, skewY, 0, persp0 and column 1 is skewX, scaleY, 0, persp1. Column 2
        // is the z identity 0, 0, 1, 0, and column 3 is translateX, translateY, 0, persp2.
        values[0] = scaleX;
        values[1] = skewY;
        values[2] = 0.0f;
        values[3] = persp0;
        values[4] = skewX;
        values[5] = scaleY;
        values[6] = 0.0f;
        values[7] = persp1;
        values[8] = 0.0f;
        values[9] = 0.0f;
        values[10] = 1.0f;
        values[11] = 0.0f;
        values[12] = translateX;
        values[13] = translateY;
        values[14] = 0.0f;
        values[15] = persp2;
    }

    public static final LocalDate dateFromMillis(long millis) {
        // formatDate uses the default time zone, so the day is the local calendar day for millis.
        // toEpochMillis maps back through UTC midnight, so a round trip does not reproduce the
        // original millis.
        LocalDate parse = LocalDate.parse(formatDate(millis, "yyyy-MM-dd"));
        Intrinsics.checkNotNullExpressionValue(parse, "parse(this.toParsedDateString(\"yyyy-MM-dd\"))");
        return parse;
    }

    // The pattern and mask arguments are not used; the date part is always parsed as yyyy-MM-dd.
    public static LocalDate parseDate(String text, String pattern, int mask) {
        LocalDate localDate = null;
        String datePart = null;
        // A null text gives a null result without parsing. Text without a T is parsed whole.
        if (text != null) {
            datePart = (String) CollectionUtils.first(StringSplitUtils.split(text, new String[]{"T"}, false, 0, 6));
        }
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        if (datePart != null) {
            localDate = LocalDate.parse(datePart, ofPattern);
        }
        return localDate;
    }

    public static final int timeToMillis(String time) {
        int millis;
        Intrinsics.checkNotNullParameter(time, "<this>");
        try {
            // parseTimeToSeconds catches its own errors and returns 0, so malformed text gives 0
            // here as well. For "01:02:03" the result is 3723 * 1000 = 3723000. The int
            // multiplication wraps silently beyond about 596 hours.
            millis = parseTimeToSeconds(time) * 1000;
        } catch (Throwable e) {
            Logger.error(e, Intrinsics.stringPlus("Error converting string time to milliseconds ", time));
            millis = 0;
        }
        return millis;
    }

    public static final long toEpochMillis(LocalDate localDate) {
        // The result is the millis of midnight at the start of the day in UTC. A null localDate
        // throws NullPointerException.
        return localDate.atStartOfDay().atOffset(ZoneOffset.UTC).toEpochMilli();
    }

    public static final int secondsToMinutes(int seconds) {
        int minutes;
        double exactMinutes = ((double) seconds) / 60.0d;
        try {
            // Rounds up to whole minutes: 61 seconds gives 2, 60 gives 1 and 0 gives 0.
            minutes = (int) Math.ceil(exactMinutes);
        } catch (Throwable e) {
            Logger.error(e, "Error converting string time to seconds");
            minutes = 0;
        }
        return minutes;
    }

    public static final String formatDate(long millis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // A new SimpleDateFormat is built on each call with the default locale and time zone, so
        // no formatter instance is shared between calls or threads. An invalid pattern throws
        // IllegalArgumentException from the constructor.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String format = simpleDateFormat.format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(Date(this))");
        return format;
    }

    public static final String formatRecipeTime(String timeText) {
        try {
            // Null or empty text logs a warning and returns an empty string instead of parsing.
            if (timeText == null || timeText.length() == 0) {
                Logger.warn("Error calculating recipe time. Empty time text");
                return "";
            }
            LocalTime localtime = LocalTime.parse(timeText);
            StringBuilder stringBuilder = new StringBuilder("");
            // Only non-zero parts are appended, each with a trailing space except seconds. One
            // hour thirty gives "1 hr 30 min ", and a zero time gives "".
            if (localtime.hour > 0) {
                stringBuilder.append(Intrinsics.stringPlus(new Integer(localtime.hour).toString(), " hr "));
            }
            if (localtime.minute > 0) {
                stringBuilder.append(Intrinsics.stringPlus(new Integer(localtime.minute).toString(), " min "));
            }
            if (localtime.second > 0) {
                stringBuilder.append(Intrinsics.stringPlus(new Integer(localtime.second).toString(), " seg"));
            }
            String result = stringBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "{\n        val localtime = LocalTime.parse(this)\n        val stringBuilder = StringBuilder(\"\")\n        if (localtime.hour > 0) stringBuilder.append(\"${localtime.hour} hr \") // TODO: not translatable\n        if (localtime.minute > 0) stringBuilder.append(\"${localtime.minute} min \")\n        if (localtime.second > 0) stringBuilder.append(\"${localtime.second} seg\")\n\n        stringBuilder.toString()\n    }");
            return result;
        } catch (Throwable e) {
            Logger.error(e, "Error calculating recipe time");
            return "";
        }
    }

    public static final int parseTimeToSeconds(String time) {
        int seconds;
        try {
            // The text is split on ":" once for each part and read as hours * 3600 + minutes * 60
            // + seconds, so "01:02:03" gives 3723. Parts after the third are ignored. Fewer than
            // three parts, or a non-numeric part, throws inside the try and yields 0.
            seconds = (Integer.parseInt((String) StringSplitUtils.split(time, new String[]{":"}, false, 0, 6).get(0)) * 60 * 60) + (Integer.parseInt((String) StringSplitUtils.split(time, new String[]{":"}, false, 0, 6).get(1)) * 60) + Integer.parseInt((String) StringSplitUtils.split(time, new String[]{":"}, false, 0, 6).get(2));
        } catch (Throwable e) {
            Logger.error(e, Intrinsics.stringPlus("Error converting string time to seconds ", time));
            seconds = 0;
        }
        return seconds;
    }

    public static final long packCoordinates(long offset) {
        // x and y are read out of the packed offset with OffsetUtils and passed, x first, to d.
        // Its result is returned unchanged.
        return androidx.appcompat.widget.l_2.d(OffsetUtils.unpackX(offset), OffsetUtils.unpackY(offset));
    }

    public static final long packInts(int high, int low) {
        // Masking low with 4294967295L keeps a negative low word from setting the high bits.
        // packInts(1, -1) gives 0x00000001FFFFFFFF, whereas an unmasked OR would give -1.
        return (((long) low) & 4294967295L) | (((long) high) << 32);
    }
}
