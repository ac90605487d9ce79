/*
 * Binds a received text row showing the sender's name, a profile picture, the time and an optional
 * translation. The constructor looks up fourteen required children in order, keeps nine of them
 * with the root in a ChatAudioBinding, and otherwise throws with the name of the first missing id.
 * bind fills the texts from a ReceivedTextMessage, picks a profile image from ProfileImages by the
 * message's random number, and chooses which translation group is visible. It also wires a single
 * click to onClickMore and a long press to LongClickListener with kind 0. The companion exposes a
 * constructor reference and ReplyDiffCallback(4).
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.holder.ChatAudioBinding
import app.chat.model3.ReceivedTextMessage
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.mimeza.fromm.common.ui.extension.setOnSingleClickListener
import com.mimeza.fromm.common.ui.extension.setVisible
import format.DateFormatter
import profile.ProfileImages
import recycler.BaseViewHolder
import recycler.HolderEvent
import views.ViewFinder

class ReplyStatusHolderSpec(view: View, holderEvent: HolderEvent) :
    BaseViewHolder(view, holderEvent)
{
    private val binding: ChatAudioBinding

    init
    {
        // each required child is looked up in turn; the first missing one is reported
        var missingId = 2131362047
        var found: ChatAudioBinding? = null
        // Five of the fourteen lookups only check that the child exists and are not passed into
        // the binding: this one, the two Guidelines, the plain ImageView and the second-to-last
        // TextView.
        if (ViewFinder.findChildViewById(view, 2131362047) as View? != null) {
            missingId = 2131362176
            val groupTranslateButton = ViewFinder.findChildViewById(view, 2131362176) as Group?
            if (groupTranslateButton != null) {
                missingId = 2131362177
                val groupTranslatedMessage = ViewFinder.findChildViewById(view, 2131362177) as Group?
                if (groupTranslatedMessage != null) {
                    missingId = 2131362183
                    if (ViewFinder.findChildViewById(view, 2131362183) as Guideline? != null) {
                        missingId = 2131362184
                        if (ViewFinder.findChildViewById(view, 2131362184) as Guideline? != null) {
                            missingId = 2131362231
                            val profileImage = ViewFinder.findChildViewById(view, 2131362231) as ShapeableImageView?
                            if (profileImage != null) {
                                missingId = 2131362249
                                if (ViewFinder.findChildViewById(view, 2131362249) as ImageView? != null) {
                                    missingId = 2131362271
                                    val contentLayout = ViewFinder.findChildViewById(view, 2131362271) as ConstraintLayout?
                                    if (contentLayout != null) {
                                        missingId = 2131362673
                                        val messageText = ViewFinder.findChildViewById(view, 2131362673) as TextView?
                                        if (messageText != null) {
                                            missingId = 2131362674
                                            val nameText = ViewFinder.findChildViewById(view, 2131362674) as TextView?
                                            if (nameText != null) {
                                                missingId = 2131362682
                                                val timeText = ViewFinder.findChildViewById(view, 2131362682) as TextView?
                                                if (timeText != null) {
                                                    missingId = 2131362687
                                                    val translateLabel = ViewFinder.findChildViewById(view, 2131362687) as TextView?
                                                    if (translateLabel != null) {
                                                        missingId = 2131362688
                                                        if (ViewFinder.findChildViewById(view, 2131362688) as TextView? != null) {
                                                            missingId = 2131362689
                                                            val translatedText = ViewFinder.findChildViewById(view, 2131362689) as TextView?
                                                            if (translatedText != null) {
                                                                found = ChatAudioBinding(
                                                                    view as ConstraintLayout,
                                                                    groupTranslateButton,
                                                                    groupTranslatedMessage,
                                                                    profileImage,
                                                                    contentLayout,
                                                                    messageText,
                                                                    nameText,
                                                                    timeText,
                                                                    translateLabel,
                                                                    translatedText,
                                                                    1
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When found is still null here, missingId names the lookup that stopped the chain. For
        // example, if both Group lookups succeed but the first Guideline is absent, the message
        // names that Guideline's id.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Both listeners are set again on every bind, so a recycled row acts on the message it now
     * shows. When the listener is a HolderFactory, the single click reaches onTranslateClicked,
     * and the long press opens the reply-text menu, whose copy, delete and report entries go to
     * the view model.
     */
    override fun bind(item: Any)
    {
        // item must be a ReceivedTextMessage; any other type throws ClassCastException.
        val message = item as ReceivedTextMessage

        with(binding) {
            (actionButton1 as TextView).text = message.name
            (imgPlay as TextView).text = message.message
            (imgResume as TextView).text = DateFormatter.formatTime(message.time, context)

            // load profile image
            val profileImages = ProfileImages.images
            // Taking the remainder maps the number onto the image list, so 23 with ten images
            // picks index 3. Kotlin's % keeps the sign of the left operand, so the index is only
            // in range for a non-negative profileRandomNumber, and an empty list makes the
            // remainder throw ArithmeticException.
            val randomNumber = message.profileRandomNumber % profileImages.size
            val imageUrl = profileImages[randomNumber]

            (lottieView as ShapeableImageView).load(imageUrl)

            // translation text
            val supportedLanguages = message.translationMap
            val languageStr = message.translatedLanguage

            // A null map yields null, so with showTranslatedButton set the translate button shows.
            val translatedText = if (supportedLanguages == null) {
                null
            } else {
                // getOrDefault returns null when the map has no entry for translatedLanguage, so a
                // language without a translation counts as untranslated, the same as a null map.
                supportedLanguages.getOrDefault(languageStr, null)
            }

            (group as Group).setVisible(
                message.showTranslatedButton && translatedText == null
            )
            (actionButton2 as Group).setVisible(
                translatedText != null && message.showTranslatedButton
            )

            // At most one of group and actionButton2 is visible. With showTranslatedButton true,
            // group shows while no translation exists and actionButton2 shows once one does; with
            // it false, both are hidden. timeText gets the translation, or an empty string, so a
            // recycled row drops any old translation.
            translatedText.orEmpty().also { (timeText as TextView).text = it }

            (durationText as TextView).setOnSingleClickListener {
                (listener as ChatReplyHolderListener).onClickMore(message)
            }

            (imgPause as ConstraintLayout).setOnLongClickListener(LongClickListener(this@ReplyStatusHolderSpec, message, 0))
        }
    }

    companion object
    {
        // The other specs pass 1, 2 and 3 here.
        val viewTypeFactory = ReplyDiffCallback(4)

        // creator lets callers build this holder from a view and a HolderEvent through a
        // constructor reference.
        val creator: (View, HolderEvent) -> ReplyStatusHolderSpec = ::ReplyStatusHolderSpec
    }
}
