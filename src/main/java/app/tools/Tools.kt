package app.tools

import java.math.BigDecimal
import java.math.RoundingMode

object Tools {
    /** The value rounded half-up to decimalPlaces, without trailing zeros. */
    fun formatValue(value: Double, decimalPlaces: Int): String =
        BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
