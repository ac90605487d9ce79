package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The live screens' design tokens: the accent colour, the fills and labels, and the size and shape
// of the full-width buttons under their input fields.
internal val ACCENT = Color(0xFFFF3B5C)
internal val FillSecondary = Color(0xFF3A3A3C)
internal val FillTertiary = Color(0xFF2C2C2E)
internal val FillAlternative = Color(0xFFE5E5EA)
internal val LabelNormal = Color(0xFFFFFFFF)
internal val LabelQuaternary = Color(0xFF8E8E93)
internal val LabelAlternative = Color(0xFFAEAEB2)
internal val INPUT_FIELD_COMP_HEIGHT = 52.dp
internal val CornerFilledButtonShape = RoundedCornerShape(8.dp)
