package app.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.consumePositionChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref

private suspend fun PointerInputScope.CalendarDragCoroutine(
    isDragging: Ref.BooleanRef, onSwipeLeft: () -> Unit,
    onSwipeRight: () -> Unit,
) {
    // The direction comes from the last drag event only. Zero or rightward x movement counts as a
    // right swipe, even after a mostly leftward drag. Consuming each change keeps parent scrollers
    // from also acting on it.
    detectHorizontalDragGestures(
        onDragStart = {},
        onHorizontalDrag = { change, _ ->
            val dragDirection = change.positionChange()
            isDragging.element = dragDirection.x < 0
            change.consumePositionChange()
        },
        onDragEnd = {
            if (isDragging.element) {
                onSwipeLeft()
            } else {
                onSwipeRight()
            }
        },
        onDragCancel = {}
    )
}
