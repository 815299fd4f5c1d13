/*
 * Draws a Monday-first month calendar for cycle tracking in Jetpack Compose and connects it to a
 * view model. CycleTrackingScreen observes the view model's month LiveData and passes each
 * CalendarMonth to MonthCalendar. It turns arrow taps, swipes and day taps into view model calls.
 * MonthCalendar lays the month out as rows of seven weighted cells, padding the first and last
 * rows with spacers. It hands each date to DayCell along with a type read from the month's per-day
 * values. DayCell picks one composable per TrackingDayType; each one draws a square cell and, when
 * tappable, reports the date and a type back through onDayClicked.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvivik.android.R
import com.valvivik.android.ui.cycletracking.CycleTrackingViewModel
import app.cycle.CalendarMonth
import app.cycle.TrackingDayType
import app.util.isToday
import app.ui.AppFonts.fontFamily as CalendarFontFamily
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.TextStyle
import java.util.Locale

/**
 * Text size shared by the day number in every day cell composable below.
 */
val DayNumberFontSize = 16.sp

/**
 * Month calendar with a header to switch months, a row of weekday labels
 * and one cell per day of the month.
 */
@Composable
fun MonthCalendar(
    currentMonth: CalendarMonth,
    onBackArrowClicked: () -> Unit,
    onForwardArrowClicked: () -> Unit,
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit
) {
    // Colour of the calendar body; the header rows paint their own headerBackground over it.
    val backgroundColor = ColorPalette.calendarBackground
    // The Int overload of RoundedCornerShape takes a percentage, so corners are rounded by 5
    // percent of the shape's size.
    val cornerShape = RoundedCornerShape(5)

    Surface(shape = cornerShape, color = backgroundColor) {
        // animateContentSize animates the height change when a new month needs a different number
        // of week rows.
        Column(modifier = Modifier.animateContentSize()) {
            Row(
                modifier = Modifier
                    .background(ColorPalette.headerBackground)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .align(Alignment.CenterHorizontally)
            ) {
                // The back arrow always calls onBackArrowClicked; no lower limit on months is
                // applied here.
                Image(
                    painter = painterResource(R.drawable.ic_baseline_arrow_back),
                    contentDescription = "prev",
                    modifier = Modifier.clickable(onClick = onBackArrowClicked)
                )
                // The month name is taken in full form from the device's default locale, so the
                // header language follows the system setting.
                val monthName = currentMonth.startDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
                // The year is only shown for months outside the current year
                val yearLabel = if (currentMonth.startDate.year != LocalDate.now().year) currentMonth.startDate.year.toString() else ""
                // When yearLabel is empty the text ends in a trailing space. With weight(1f) and
                // centred alignment, the label takes all the width between the two arrows.
                Text(
                    text = "$monthName $yearLabel",
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = CalendarFontFamily,
                    textAlign = TextAlign.Center
                )
                // Compares whole months, not dates. The view of the current month keeps the normal
                // arrow, and only a month after the current one shows the disabled icon.
                val isForwardDisabled = YearMonth.from(currentMonth.startDate).isAfter(YearMonth.now())
                // Only the drawable depends on isForwardDisabled; the click handler is attached
                // either way. Any blocking of navigation is left to the callback, as
                // CycleTrackingScreen's forward lambda does.
                Image(
                    painter = painterResource(
                        if (isForwardDisabled) R.drawable.ic_baseline_arrow_forward_disabled
                        else R.drawable.ic_baseline_arrow_forward
                    ),
                    contentDescription = "next",
                    modifier = Modifier.clickable(onClick = onForwardArrowClicked)
                )
            }

            // Labels run Monday to Sunday, which matches the blank-fill counts below that treat
            // Monday as the first column.
            Row(modifier = Modifier.background(ColorPalette.headerBackground)) {
                WeekdayLabel(text = stringResource(R.string.calendar_monday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_tuesday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_wednesday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_thursday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_friday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_saturday), modifier = Modifier.weight(1f))
                WeekdayLabel(text = stringResource(R.string.calendar_sunday), modifier = Modifier.weight(1f))
            }

            // Weeks of days; a horizontal swipe switches to the previous or next month
            var totalDrag = 0f
            // totalDrag is a plain local captured by the gesture lambda. It sums horizontal
            // movement over one drag and is reset when the drag ends.
            Column(
                modifier = Modifier.pointerInput(Unit) {
                    // With the constant key Unit, pointerInput starts this detector once and keeps
                    // it running across recompositions.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (totalDrag < 0f) {
                                // A net leftward drag (negative sum) moves to the next month
                                // through the same callback as the forward arrow.
                                onForwardArrowClicked()
                            } else if (totalDrag > 0f) {
                                // A net rightward drag moves back a month; a drag whose movements
                                // sum to exactly zero does nothing.
                                onBackArrowClicked()
                            }
                            totalDrag = 0f
                        }
                    ) { _, dragAmount ->
                        totalDrag += dragAmount
                    }
                }
            ) {
                // Number of empty squares before the first day of the month
                val firstRowDaysBlankFill = when (currentMonth.startDay) {
                    // Blank columns before the 1st. For example, a month starting on Thursday gets
                    // 3 blanks, and MONDAY falls to else with 0.
                    DayOfWeek.TUESDAY -> 1
                    DayOfWeek.WEDNESDAY -> 2
                    DayOfWeek.THURSDAY -> 3
                    DayOfWeek.FRIDAY -> 4
                    DayOfWeek.SATURDAY -> 5
                    DayOfWeek.SUNDAY -> 6
                    else -> 0
                }

                // Number of empty squares after the last day of the month
                val finalRowDaysBlankFill = when (currentMonth.endDay) {
                    // Blank columns after the last day. For example, a month ending on Tuesday
                    // leaves 5 blanks, and SUNDAY falls to else with 0.
                    DayOfWeek.MONDAY -> 6
                    DayOfWeek.TUESDAY -> 5
                    DayOfWeek.WEDNESDAY -> 4
                    DayOfWeek.THURSDAY -> 3
                    DayOfWeek.FRIDAY -> 2
                    DayOfWeek.SATURDAY -> 1
                    else -> 0
                }

                // A 16dp gap goes above each row of days, and once more below the last row.
                Spacer(Modifier.height(16.dp))
                // Counts the days placed so far. Each loop increments it before using it, so
                // inside a row it is the 1-based day of the month and also the key into
                // currentMonth.days.
                var daySquareCounter = 0
                // First row
                Row {
                    // Weighted spacers take the same width as day cells, which pushes day 1 under
                    // its weekday column.
                    for (x in 0 until firstRowDaysBlankFill) {
                        Spacer(Modifier.weight(1f))
                    }
                    // The first row holds the remaining 7 minus blanks days; for example, days 1
                    // to 4 when the month starts on Thursday.
                    for (x in 0 until 7 - firstRowDaysBlankFill) {
                        daySquareCounter += 1
                        // A missing entry defaults to 0. The stored Int is used as an ordinal into
                        // TrackingDayType.values().
                        val dayType = TrackingDayType.values()[currentMonth.days[daySquareCounter] ?: 0]
                        // The date is built from startDate's year and month, with the counter as
                        // the day of the month.
                        val date = LocalDate.of(currentMonth.startDate.year, currentMonth.startDate.month, daySquareCounter)
                        // Past days and today can be tapped; later days only when the day before has type index 1
                        val isClickable = if (!LocalDate.now().isAfter(date) && !date.isToday()) {
                            // For day 1 the lookup uses key 0, which is not a day of the month, so
                            // isFirstDayClickable decides that case. Because && binds tighter than
                            // ||, that flag only matters when the counter is 1.
                            currentMonth.days[daySquareCounter - 1] == 1 ||
                                currentMonth.isFirstDayClickable && daySquareCounter == 1
                        } else {
                            // Today and every earlier date are tappable whatever their stored
                            // type.
                            true
                        }
                        // Every cell gets weight(1f), so seven cells or spacers split the row
                        // width evenly.
                        DayCell(
                            modifier = Modifier.weight(1f),
                            day = date,
                            dayType = dayType,
                            onDayClicked = onDayClicked,
                            isClickable = isClickable
                        )
                    }
                }

                // Full weeks
                while (daySquareCounter < currentMonth.startDate.lengthOfMonth() - 7) {
                    // Full Monday-to-Sunday weeks are added while more than seven days remain
                    // after the counter. For example, a 30-day month starting Monday runs this
                    // loop for days 8-14, 15-21 and 22-28, then stops because 28 is not below 23.
                    Spacer(Modifier.height(16.dp))
                    Row {
                        // These days all come after day 1, so the isFirstDayClickable case is not
                        // checked here.
                        for (day in 0 until 7) {
                            daySquareCounter += 1
                            val dayType = TrackingDayType.values()[currentMonth.days[daySquareCounter] ?: 0]
                            val date = LocalDate.of(currentMonth.startDate.year, currentMonth.startDate.month, daySquareCounter)
                            val isClickable = if (!LocalDate.now().isAfter(date) && !date.isToday()) {
                                // A future day is tappable only when the previous day's stored
                                // value is 1; a missing previous entry makes this false.
                                currentMonth.days[daySquareCounter - 1] == 1
                            } else {
                                true
                            }
                            DayCell(
                                modifier = Modifier.weight(1f),
                                day = date,
                                dayType = dayType,
                                onDayClicked = onDayClicked,
                                isClickable = isClickable
                            )
                        }
                    }
                }

                // Last row: days first, then the filler
                Spacer(Modifier.height(16.dp))
                // After the loop the counter sits on the last Sunday placed, with at most seven
                // days left. 7 minus finalRowDaysBlankFill equals that remainder when startDay and
                // endDay are the weekdays of the first and last dates. In the 30-day example the
                // month ends on Tuesday, so 2 cells show days 29 and 30 and 5 spacers follow.
                Row {
                    for (x in 0 until 7 - finalRowDaysBlankFill) {
                        daySquareCounter += 1
                        val dayType = TrackingDayType.values()[currentMonth.days[daySquareCounter] ?: 0]
                        val date = LocalDate.of(currentMonth.startDate.year, currentMonth.startDate.month, daySquareCounter)
                        // Same future-day rule as in the full weeks.
                        val isClickable = if (!LocalDate.now().isAfter(date) && !date.isToday()) {
                            currentMonth.days[daySquareCounter - 1] == 1
                        } else {
                            true
                        }
                        DayCell(
                            modifier = Modifier.weight(1f),
                            day = date,
                            dayType = dayType,
                            onDayClicked = onDayClicked,
                            isClickable = isClickable
                        )
                    }
                    // Trailing spacers keep the last row's cells the same width as the rows above.
                    for (x in 0 until finalRowDaysBlankFill) {
                        Spacer(Modifier.weight(1f))
                    }
                }
                // Bottom margin below the last row.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

// ViewModel's state is directly used in this composable.
@Composable
fun CycleTrackingScreen(
    viewModel: CycleTrackingViewModel
) {
    // Collects view model state.
    val uiState = viewModel.month.observeAsState()

    // Nothing is drawn until the LiveData holds a month; each new value recomposes the calendar
    // with it.
    uiState.value?.let { calendarMonth ->
        MonthCalendar(calendarMonth,
            onBackArrowClicked = {
                viewModel.selectedMonth = viewModel.selectedMonth.minusMonths(1)
                viewModel.loadSelectedMonth()
            },
            onForwardArrowClicked = {
                if (!YearMonth.from(viewModel.selectedMonth).isAfter(YearMonth.now())) {
                    // The guard lets selectedMonth advance at most to the month after the current
                    // one. From the current month the check passes and moves forward once; from
                    // the next month isAfter is true, so forward taps and swipes are ignored. As
                    // in the back lambda, selectedMonth is changed before loadSelectedMonth is
                    // called.
                    viewModel.selectedMonth = viewModel.selectedMonth.plusMonths(1)
                    viewModel.loadSelectedMonth()
                }
            },
            onDayClicked = { date: LocalDate, trackingDayType: TrackingDayType ->
                viewModel.handlePatchTappedDays(date, trackingDayType)
            }
        )
    }
}

/**
 * Maps a day's TrackingDayType to the composable that draws it, passing day.dayOfMonth as the
 * displayed number. MONTH and any type not listed go to PlainDay. size sets each cell's height,
 * 40dp by default.
 */
@Composable
fun DayCell(
    modifier: Modifier = Modifier,
    day: LocalDate,
    dayType: TrackingDayType = TrackingDayType.MONTH,
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp = 40.dp
) {
    when (dayType) {
        TrackingDayType.PERIOD -> {
            // isClickable is not passed here, so the click rule computed in MonthCalendar does not
            // apply to period days.
            PeriodDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, size = size)
        }
        TrackingDayType.PERIOD_PREDICTION -> {
            PredictedPeriodDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
        TrackingDayType.PEAK -> {
            PeakDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
        TrackingDayType.FERTILE_FIRST -> {
            FertileFirstDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
        TrackingDayType.FERTILE_LAST -> {
            FertileLastDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
        TrackingDayType.FERTILE -> {
            FertileDay(modifier = modifier, index = day.dayOfMonth, date = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
        else -> {
            PlainDay(modifier = modifier, index = day.dayOfMonth, currentDate = day, onDayClicked = onDayClicked, isClickable = isClickable, size = size)
        }
    }
}

/**
 * Draws the drop drawable with an optional tint. graphicsLayer applies 0.3 alpha and clipping to
 * what follows it in the chain: the 6dp padding and the image, set inside whatever background the
 * caller's modifier gives.
 */
@Composable
fun DropIcon(modifier: Modifier, tint: ColorFilter? = null) {
    Image(
        painter = painterResource(R.drawable.cycle_tracking_drop),
        contentDescription = "period day",
        modifier = modifier
            .graphicsLayer(alpha = 0.3f, clip = true)
            .padding(6.dp),
        colorFilter = tint
    )
}

/**
 * Draws a fertile-window day: the DayHighlight band behind the number, plus a circular border and
 * tap handler when isClickable. A tap rebuilds the date from its year, month and index, which is
 * the same date when DayCell passes dayOfMonth, and reports TrackingDayType.FERTILE. indication =
 * null means no ripple is shown. Today's number uses FontWeight.Black and other days use Bold.
 */
@Composable
fun FertileDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    Box(modifier = modifier.height(size).aspectRatio(1f)) {
        val clickableModifier = if (isClickable) {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier
                .border(BorderStroke(1.dp, ColorPalette.dayBorder), CircleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.FERTILE)
                })
        } else {
            Modifier
        }
        DayHighlight(size = size)
        // Padding comes before the border, so the circle sits 4dp inside the cell and the band
        // shows around it.
        Box(
            modifier = Modifier.padding(4.dp).then(clickableModifier).aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = index.toString(),
                    modifier = modifier.align(Alignment.Center),
                    color = ColorPalette.dayText,
                    fontSize = DayNumberFontSize,
                    fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
                    fontFamily = CalendarFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Band across the whole cell behind a fertile day
@Composable
fun DayHighlight(
    size: Dp
) {
    // Padding is size / 2.5 on top and on bottom; for the default 40dp cell that is 16dp each.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = size / 2.5f, bottom = size / 2.5f)
            .background(ColorPalette.accent)
    )
}

/**
 * Same layout as FertileDay, but the band is rounded at its start edge. Taps also report FERTILE,
 * not FERTILE_FIRST.
 */
@Composable
fun FertileFirstDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    Box(modifier = modifier.height(size).aspectRatio(1f)) {
        val clickableModifier = if (isClickable) {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier
                .border(BorderStroke(1.dp, ColorPalette.dayBorder), CircleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.FERTILE)
                })
        } else {
            Modifier
        }
        DayHighlightLeft(size = size)
        Box(
            modifier = Modifier.padding(4.dp).aspectRatio(1f).then(clickableModifier),
            contentAlignment = Alignment.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = index.toString(),
                    modifier = modifier.align(Alignment.Center),
                    color = ColorPalette.dayText,
                    fontSize = DayNumberFontSize,
                    fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
                    fontFamily = CalendarFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Band rounded on the left, starting the fertile window
@Composable
fun DayHighlightLeft(
    size: Dp
) {
    // 50 percent start corners give the band a round left end. The padding matches DayHighlight so
    // the bands line up across cells.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = size / 2.5f, bottom = size / 2.5f)
            .background(ColorPalette.accent, RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50))
    )
}

/**
 * Same layout as FertileDay, but the band is rounded at its end edge. Taps also report FERTILE,
 * not FERTILE_LAST.
 */
@Composable
fun FertileLastDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    Box(modifier = modifier.height(size).aspectRatio(1f)) {
        val clickableModifier = if (isClickable) {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier
                .border(BorderStroke(1.dp, ColorPalette.dayBorder), CircleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.FERTILE)
                })
        } else {
            Modifier
        }
        DayHighlightRight(size = size)
        Box(
            modifier = Modifier.padding(4.dp).aspectRatio(1f).then(clickableModifier),
            contentAlignment = Alignment.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = index.toString(),
                    modifier = modifier.align(Alignment.Center),
                    color = ColorPalette.dayText,
                    fontSize = DayNumberFontSize,
                    fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
                    fontFamily = CalendarFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Band rounded on the right, ending the fertile window
@Composable
fun DayHighlightRight(
    size: Dp
) {
    // 50 percent end corners give the band a round right end, with the same padding as the other
    // bands.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = size / 2.5f, bottom = size / 2.5f)
            .background(ColorPalette.accent, RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50))
    )
}

/**
 * Draws a day with no tracking mark. When isClickable, a circle border marks it and a tap reports
 * TrackingDayType.MONTH. There is no outer Box, so the caller's modifier, the 4dp padding and the
 * clickable all chain onto one Box.
 */
@Composable
fun PlainDay(
    modifier: Modifier = Modifier,
    index: Int,
    currentDate: LocalDate,
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    val clickableModifier = if (isClickable) {
        val interactionSource = remember { MutableInteractionSource() }
        Modifier
            .border(BorderStroke(1.dp, ColorPalette.dayBorder), CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                onDayClicked(LocalDate.of(currentDate.year, currentDate.month, index), TrackingDayType.MONTH)
            })
    } else {
        Modifier
    }
    Box(
        modifier = modifier.height(size).aspectRatio(1f).padding(4.dp).then(clickableModifier),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = index.toString(),
            modifier = modifier.align(Alignment.Center),
            color = ColorPalette.dayText,
            fontSize = DayNumberFontSize,
            fontWeight = if (currentDate.isToday()) FontWeight.Black else FontWeight.Bold,
            fontFamily = CalendarFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the peak day as a gradient-filled circle over the DayHighlight band, with the number in
 * the accent colour. It gets no border even when tappable, and a tap reports FERTILE.
 */
@Composable
fun PeakDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    Box(modifier = modifier.height(size).aspectRatio(1f)) {
        val clickableModifier = if (isClickable) {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = {
                onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.FERTILE)
            })
        } else {
            Modifier
        }
        DayHighlight(size = size)
        // Gradient circle marking the peak day
        Box(
            modifier = Modifier
                .padding(4.dp)
                .background(brush = Brush.linearGradient(ColorPalette.peakGradient), shape = CircleShape)
                .aspectRatio(1f)
                .then(clickableModifier),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = index.toString(),
                modifier = modifier.align(Alignment.Center),
                color = ColorPalette.accent,
                fontSize = DayNumberFontSize,
                fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
                fontFamily = CalendarFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a recorded period day: a drop over a period-coloured circle, with the number in the accent
 * colour. clickable comes before padding, so the whole cell, padding included, is the tap target;
 * taps report PERIOD.
 */
@Composable
fun PeriodDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    size: Dp
) {
    // Period days can always be tapped
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .height(size)
            .aspectRatio(1f)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.PERIOD)
            })
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxSize makes the circle fill the padded cell, and DropIcon then insets the image a
        // further 6dp within it.
        DropIcon(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.period, CircleShape)
                .aspectRatio(1f)
        )
        Text(
            text = index.toString(),
            modifier = modifier.align(Alignment.Center),
            color = ColorPalette.accent,
            fontSize = DayNumberFontSize,
            fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
            fontFamily = CalendarFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a predicted period day: a drop tinted with the period colour on a predictionBackground
 * circle, under a dayText number. When isClickable it gets a border, and a tap reports
 * PERIOD_PREDICTION.
 */
@Composable
fun PredictedPeriodDay(
    modifier: Modifier = Modifier,
    index: Int = 1,
    date: LocalDate = LocalDate.now(),
    onDayClicked: (date: LocalDate, trackingDayType: TrackingDayType) -> Unit,
    isClickable: Boolean = false,
    size: Dp
) {
    val clickableModifier = if (isClickable) {
        val interactionSource = remember { MutableInteractionSource() }
        Modifier
            .border(BorderStroke(1.dp, ColorPalette.dayBorder), CircleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                onDayClicked(LocalDate.of(date.year, date.month, index), TrackingDayType.PERIOD_PREDICTION)
            })
    } else {
        Modifier
    }
    Box(
        modifier = modifier.height(size).aspectRatio(1f).padding(4.dp).then(clickableModifier),
        contentAlignment = Alignment.Center
    ) {
        DropIcon(
            modifier = Modifier
                .background(ColorPalette.predictionBackground, CircleShape)
                .aspectRatio(1f),
            tint = ColorFilter.tint(ColorPalette.period)
        )
        Text(
            text = index.toString(),
            modifier = modifier.align(Alignment.Center),
            color = ColorPalette.dayText,
            fontSize = DayNumberFontSize,
            fontWeight = if (date.isToday()) FontWeight.Black else FontWeight.Bold,
            fontFamily = CalendarFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Weekday header cell. The caller's weight(1f) keeps it aligned with the day columns below, and
 * 8dp padding with 10sp dark-grey text keeps it small.
 */
@Composable
fun WeekdayLabel(
    text: String,
    modifier: Modifier
) {
    Text(
        text = text,
        modifier = modifier.padding(8.dp),
        color = Color.DarkGray,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = CalendarFontFamily,
        textAlign = TextAlign.Center
    )
}
