/*
 * Formats an equipment entry as a bullet-prefixed line, so the name Dumbbell gives "• Dumbbell".
 */
package com.valvivik.android.ui.fitness.fragment

import com.valvivik.android.domain.model.Equipment

object EquipmentNameMapper : kotlin.Function1<Equipment, String> {

    override fun invoke(equipment: Equipment): String = "• ${equipment.name}"

}
