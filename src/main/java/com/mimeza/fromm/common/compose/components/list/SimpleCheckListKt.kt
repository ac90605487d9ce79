/*
 * Renders a scrolling list of text rows where checked rows are drawn in the highlight color with a
 * trailing check icon. SimpleCheckListLazyColumn maps each SimpleListItem to one
 * SimpleCheckListItemView and turns a row tap into a callback carrying that whole item. The caller
 * owns the selection state and must pass an updated list to change which rows appear checked.
 */
package com.mimeza.fromm.common.compose.components.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable as clickable
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import androidx.compose.ui.res.painterResource
import com.mimeza.fromm.common.compose.theme.text

@Composable
fun SimpleCheckListLazyColumn(
    modifier: Modifier = Modifier,
    items: List<SimpleListItem>,
    state: LazyListState = rememberLazyListState(),
    onSelected: (SimpleListItem) -> Unit,
) {
    LazyColumn(modifier = modifier, state = state) {
        // A tap never changes isChecked here; each row only shows what the caller passed in.
        items(items) { item ->
            SimpleCheckListItemView(
                text = item.text,
                isChecked = item.isChecked,
                onSelected = { onSelected(item) },
            )
        }
    }
}

@Composable
fun SimpleCheckListItemView(
    text: String,
    isChecked: Boolean,
    onSelected: () -> Unit,
) {
    val colors = FrommThemeLocals.LocalColors.current
    val typography = FrommThemeLocals.LocalTypography.current
    // A fixed height of 56dp minus 16dp of top and bottom padding leaves 24dp for content, the
    // same as the check icon's size. The tap modifier is noRippleClickable, imported under the
    // alias clickable.
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable(onClick = onSelected),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = when {
            isChecked -> colors.highlight
            else -> colors.text
        }

        // Weight 1f gives the text all the width the icon leaves, so the icon stays at the row's
        // end.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = textColor,
            style = typography.body1_Medium,
        )

        when {
            isChecked -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = "checked",
                    modifier = Modifier.size(24.dp),
                    tint = colors.highlight,
                )
            }
        }
    }
}
