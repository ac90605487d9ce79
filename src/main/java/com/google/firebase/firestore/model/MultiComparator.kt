/*
 * Provides one Comparator whose kind selects one of many orderings, each casting both arguments to
 * the type it expects, so a mismatched argument throws ClassCastException. Many kinds delegate to
 * static comparison helpers, and the rest compare fields inline. Kind 22 creates instances of
 * kinds 24 and 25 to pick each list's best element, so changing those kinds also changes 22. An
 * instance holds only kind and can be shared.
 */
package com.google.firebase.firestore.model

import com.google.common.collect.ActiveComparisonChain
import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Util
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.sendbird.android.channel.CreateLiveRoomParam

import campaigns.CampaignContent
import channellist.ChannelItem
import entries.ItemEntry
import entries.TimedEntry

import liveroom.CreateLiveRoomFailure

import java.io.File
import java.util.Collections

import ranking.RankedItem

import selection.ChatManager
import selection.RankedTrack
import selection.ScoredTrack
import selection.TrackCandidate
import selection.TrackOption

import selector.MediaSelector

import weighting.WeightedItem

/**
 * Comparator whose ordering is chosen by [kind].
 * @param kind selects the ordering to apply.
 */
class MultiComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int =
        when (kind) {
            0 -> (a as DocumentKey).compareTo(b as DocumentKey)
            1 -> FieldIndex.compareIndexes(a as FieldIndex, b as FieldIndex)
            2 -> FieldIndex.IndexOffset.compareDocuments(a as MutableDocument, b as MutableDocument)
            3 -> TargetIndexMatcher.compareFilters(a as FieldFilter, b as FieldFilter)
            4 -> AsyncQueue.compareDelayedTasks(a as AsyncQueue.DelayedTask, b as AsyncQueue.DelayedTask)
            5 -> Util.compareNaturally(a as Comparable<*>, b as Comparable<*>)
            // This is an unchecked cast, so a must be a Comparable that accepts b's type.
            6 -> (a as Comparable<Any?>).compareTo(b)
            7 -> InAppMessageStreamManager.comparePriority(a as CampaignContent, b as CampaignContent)
            // Items compare only when both channels are CreateLiveRoomParam; any other pair is
            // treated as equal.
            8 -> {
                val leftModel = (a as ChannelItem).channel
                val rightModel = (b as ChannelItem).channel
                if (leftModel is CreateLiveRoomParam && rightModel is CreateLiveRoomParam) {
                    val leftDate = a.channel as CreateLiveRoomParam
                    val rightDate = b.channel as CreateLiveRoomParam
                    when {
                        // The earlier createdAt comes first, and only a tie falls through to
                        // last-message times.
                        leftDate.createdAt != rightDate.createdAt -> leftDate.createdAt.compareTo(rightDate.createdAt)
                        else -> {
                            val leftJsonObject = leftDate.lastMessage?.createdAt
                            val rightJsonObject = rightDate.lastMessage?.createdAt
                            when {
                                leftJsonObject != null && rightJsonObject != null -> {
                                    leftJsonObject.compareTo(rightJsonObject)
                                }
                                // A missing last message sorts before a present one, and two
                                // missing ones compare as 0.
                                leftJsonObject == null -> {
                                    when {
                                        rightJsonObject == null -> 0
                                        else -> -1
                                    }
                                }
                                else -> 1
                            }
                        }
                    }
                } else 0
            }

            9 -> (a as ItemEntry).item.order.compareTo((b as ItemEntry).item.order)
            10 -> (a as TimedEntry).timestamp.compareTo((b as TimedEntry).timestamp)
            11 -> {
                val left = a as CreateLiveRoomFailure
                val right = b as CreateLiveRoomFailure
                // Higher count first, then label, then code ascending.
                var result = right.count.compareTo(left.count)
                // The swapped operands reverse the order: left count 5 and right count 3 give
                // 3.compareTo(5) < 0, so the count-5 entry comes first. Only equal counts reach
                // label.
                if (result == 0) {
                    result = left.label.compareTo(right.label)
                    if (result == 0) {
                        result = left.code.compareTo(right.code)
                    }
                }
                result
            }
            12 -> {
                val left = a as CreateLiveRoomFailure
                val right = b as CreateLiveRoomFailure
                // Higher score first, then label and code descending.
                var result = right.score.compareTo(left.score)
                if (result == 0) {
                    // Unlike kind 11, ties here fall back to label and code in descending order.
                    result = right.label.compareTo(left.label)
                    if (result == 0) {
                        result = right.code.compareTo(left.code)
                    }
                }
                result
            }
            13 -> {
                val left = a as RankedItem
                val right = b as RankedItem
                // Lower rank comes first, and equal ranks are ordered by name.
                val result = left.rank.compareTo(right.rank)
                if (result == 0) left.name.compareTo(right.name) else result
            }
            14 -> {
                val left = a as ByteArray
                val right = b as ByteArray
                // Shorter arrays first; equal lengths compare by the first differing byte.
                if (left.size == right.size) {
                    left.indices.firstOrNull { left[it] != right[it] }?.let { left[it] - right[it] } ?: 0
                } else left.size - right.size
            }
            15 -> CrashlyticsReportPersistence.compareReportFiles(a as File, b as File)
            16 -> CrashlyticsReportPersistence.compareEventFiles(a as File, b as File)
            // Subtraction orders by descending weight: weights 10 and 4 give 4 - 10 = -6, so the
            // weight-10 item comes first.
            17 -> (b as WeightedItem).weight - (a as WeightedItem).weight
            // -1 sorts before any other value.
            18 -> when {
                // a = -1 with b = 5 gives -1, and a = 5 with b = -1 gives 1; other pairs sort
                // ascending by subtraction.
                a as Int == -1 -> when {
                    b as Int == -1 -> 0
                    else -> -1
                }
                b as Int == -1 -> 1
                else -> a - b
            }

            // Every pair is equal, so the sort applies no ordering.
            19 -> 0

            // Only each list's first element is compared, so an empty list throws.
            20 -> ((a as List<*>)[0] as ScoredTrack).score.compareTo(((b as List<*>)[0] as ScoredTrack).score)
            // Each list's natural maximum is compared; Collections.max throws
            // NoSuchElementException on an empty list.
            21 -> ((Collections.max(a as List<Comparable<Any?>>) as RankedTrack).compareWith(Collections.max(b as List<Comparable<Any?>>) as RankedTrack))
            22 -> {
                a as List<*>
                b as List<*>
                // The chain starts from the preference comparison of each list's kind-24 maximum.
                // It continues with list size, and then compares the kind-25 maxima using kind 25.
                ComparisonChain.classify(TrackCandidate.comparePreference(
                    Collections.max(a, MultiComparator(24)) as TrackCandidate,
                    Collections.max(b, MultiComparator(24)) as TrackCandidate
                )).compare(a.size, b.size).compare(
                    Collections.max(a, MultiComparator(25)) as TrackCandidate,
                    Collections.max(b, MultiComparator(25)) as TrackCandidate,
                    MultiComparator(25)
                ).result()
            }
            // Only the first option of each list takes part.
            23 -> ((a as List<*>)[0] as TrackOption).compareWith((b as List<*>)[0] as TrackOption)
            24 -> TrackCandidate.comparePreference(a as TrackCandidate, b as TrackCandidate)
            25 -> {
                val left = a as TrackCandidate
                val right = b as TrackCandidate
                // When left misses its limits or capabilities, the ordering used for the secondary
                // value and the final primary check is reversed.
                val ordering = if (left.meetsLimits && left.meetsCapabilities) {
                    ChatManager.VALUE_ORDERING
                } else {
                    ChatManager.VALUE_ORDERING.reverse()
                }
                val primary = left.primaryValue
                // The primary value is first compared under reversed VALUE_ORDERING if
                // preferLowest, else under NO_ORDERING. The secondary value comes next, and then
                // the primary again under the chosen ordering.
                ActiveComparisonChain.INSTANCE.compare(
                    primary,
                    right.primaryValue,
                    if (left.settings.preferLowest) ChatManager.VALUE_ORDERING.reverse() else ChatManager.NO_ORDERING
                ).compare(left.secondaryValue, right.secondaryValue, ordering)
                    .compare(primary, right.primaryValue, ordering)
                    .result()
            }
            // Kind 26 sorts by ascending position through subtraction, and every other kind sorts
            // by ascending ratio.
            26 -> (a as MediaSelector).position - (b as MediaSelector).position
            else -> (a as MediaSelector).ratio.compareTo((b as MediaSelector).ratio)
        }
}
