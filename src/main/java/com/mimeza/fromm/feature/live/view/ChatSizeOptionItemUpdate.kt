package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import com.mimeza.fromm.common.compose.theme.FrommTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 채팅창 크기 설정 개별 옵션 Row
 * 구조: [Radio 버튼] [텍스트]
 *
 * @param text 표시할 옵션 텍스트
 * @param isSelected 현재 선택 여부
 * @param onRadioClick Radio 클릭 콜백
 */
@Composable
fun ChatSizeOptionItem(
    modifier : Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onRadioClick: () -> Unit,
) {
    // The whole row is clickable, so tapping the text also selects. The circle has its own click
    // with the same callback, so a tap on either calls onRadioClick once.
    Row(
        modifier = modifier.clickable { onRadioClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both flags follow isSelected. Selected shows a point-color circle with the check icon;
        // unselected shows a subTextColor circle without one.
        CircleCheckItem(
            isChecked = isSelected,
            isActivated = isSelected,
            onClick = onRadioClick
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = FrommTheme.typography.body2_Normal,
            color = if(isSelected) FrommTheme.colors.primary else FrommTheme.colors.gray500,
        )
    }
}
