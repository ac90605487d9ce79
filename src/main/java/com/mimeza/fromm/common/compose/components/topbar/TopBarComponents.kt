/*
 * Two stateless top bars drawn with FrommTheme colors and typography. DefaultTopBar places
 * optional icon buttons, each built from a DefaultTopBarItem, at both ends of a 56.dp row.
 * TextHeaderBar centers a title, adds optional text buttons at the start and end, and draws a 1.dp
 * divider under its 56.dp header. Every value comes from parameters, so callers change the enabled
 * state or the text by recomposing with new arguments.
 */
package com.mimeza.fromm.common.compose.components.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.body
import com.mimeza.fromm.common.compose.theme.surface
import com.mimeza.fromm.common.compose.theme.textPrimary
import com.mimeza.fromm.common.compose.theme.title

@Composable
fun DefaultTopBar(
    modifier: Modifier = Modifier,
    left: DefaultTopBarItem? = null,
    right: DefaultTopBarItem? = null
) {
    // Vertical centering keeps icons of any height aligned within the fixed 56.dp bar.
    Row(
        modifier = modifier
            .background(color = FrommTheme.colors.surface, shape = RectangleShape)
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null item leaves this slot empty, and the item's own modifier is passed through
        // unchanged.
        left?.let {
            IconButton(onClick = it.onClick, modifier = it.modifier, enabled = it.enabled, content = it.content)
        }

        // The weighted spacer takes all leftover width, pushing the right item to the end even
        // when left is null.
        Spacer(modifier = Modifier.weight(1f))

        right?.let {
            IconButton(onClick = it.onClick, modifier = it.modifier, enabled = it.enabled, content = it.content)
        }
    }
}

@Composable
fun TextHeaderBar(
    title: String,
    navigationTitle: String = "",
    actionTitle: String = "",
    onClickNavigation: () -> Unit = { },
    onClickAction: () -> Unit = { },
    actionEnabled: Boolean = false
) {
    // The action text is dimmed when disabled: false gives 0.34f and true gives 1f.
    val alpha: Float = if (actionEnabled) 1f else 0.34f

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, end = 8.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // The title is aligned to the center of the full-width box, so it stays in the middle
            // whether or not either side text is shown.
            Text(
                text = title,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                color = FrommTheme.colors.textPrimary,
                style = FrommTheme.typography.title
            )

            // An empty string, which is the default, omits the navigation text, so the start side
            // has no click target.
            if (navigationTitle.isNotEmpty()) {
                Text(
                    text = navigationTitle,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterStart)
                        .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp)
                        .singleClickable(onClick = onClickNavigation),
                    color = FrommTheme.colors.textPrimary,
                    style = FrommTheme.typography.body
                )
            }

            // The action text appears only when actionTitle is non-empty, and it uses the primary
            // color instead of textPrimary.
            if (actionTitle.isNotEmpty()) {
                Text(
                    text = actionTitle,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd)
                        .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp)
                        .alpha(alpha)
                        .clickable { if (actionEnabled) onClickAction() },
                    color = FrommTheme.colors.primary,
                    style = FrommTheme.typography.body
                )
            }
        }

        // A 1.dp full-width line in the divider color separates the header from the content below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = FrommTheme.colors.divider)
                .alpha(0.05f)
        )
    }
}
