/*
 * Top bar: a 56 dp tall, full-width row with the theme background, holding a back icon button, a
 * spacer and a clickable send label. The row node is built by hand. The code picks a row measure
 * policy, creates or reuses a layout node, sets its measure policy, composition locals and key
 * hash, then applies the modifier before emitting the children. The back callback is remembered
 * per view model, while the label's share click is built again on each run and reads the state
 * only when tapped.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.AppTheme
import kotlin.jvm.internal.Lambda

internal class ImageUploadTopBarContent(
    val viewModel: ImageUploadViewModel,
    val context: Context,
    val activity: Activity,
    val stateDelegate: State<ImageUploadState>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Returns at once when the flags masked by 0xb equal 2 and the composer is skipping.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
            .background(AppTheme.colors(0, composer).background, RectangleShape)
            .fillMaxWidth()
            .height(56.dp)

        // Row: back button, spacer and the send label
        composer.startReplaceableGroup(693286680)
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, androidx.compose.ui.a_2.M, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        // Layout nodes need a UI applier; any other applier is reported through invalidApplier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // On first composition the node is created from ComposeUiNode.Constructor; later
        // compositions reuse the node already there.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insertion or when it differs from the
        // remembered value, so unchanged recompositions skip that update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        // The modifier chain is applied to the node before any child is emitted.
        materializer(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        composer.startReplaceableGroup(-990717922)
        val viewModelChanged = composer.changed(viewModel)
        var onBackClick = composer.rememberedValue()
        // A new back callback is stored only when the view model instance changes or nothing has
        // been remembered yet.
        if (viewModelChanged || onBackClick === Composer.Empty) {
            onBackClick = ImageUploadBackClickInner(viewModel)
            composer.updateRememberedValue(onBackClick)
        }
        composer.endReplaceableGroup()
        IconButton(
            onClick = onBackClick as () -> Unit,
            content = ImageUploadComposableSingletons.backButtonContent,
            composer = composer,
            `$changed` = 196608,
        )
        Spacer(
            modifier = androidx.compose.foundation.layout.Q_2.a(Modifier),
            composer = composer,
            `$changed` = 0,
        )
        val label = stringResource(2132017375, composer, 6)
        val labelStyle = AppTheme.typography(0, composer).label
        val labelColor = AppTheme.colors(0, composer).text
        // The ShareImagesClick handler is created on every composition, not remembered. It keeps
        // the current context, activity and state delegate, and reads the state only when clicked.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp)
                .clickable(onClick = ShareImagesClick(viewModel, context, activity, stateDelegate)),
            color = labelColor,
            style = labelStyle,
            composer = composer,
            `$changed` = 0,
        )

        // Closes in the reverse order of opening: the content group, then the node, then the group
        // around node setup, then the row group. A mismatch here would break the composer's group
        // structure.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
