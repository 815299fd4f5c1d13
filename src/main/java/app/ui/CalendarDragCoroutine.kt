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
    // The direction comes from the total x movement over the whole drag. Zero or rightward total
    // movement counts as a right swipe. Consuming each change keeps parent scrollers
    // from also acting on it.
    var totalDragX = 0f
    detectHorizontalDragGestures(
        onDragStart = { totalDragX = 0f },
        onHorizontalDrag = { change, _ ->
            val dragDirection = change.positionChange()
            totalDragX += dragDirection.x
            isDragging.element = totalDragX < 0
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
