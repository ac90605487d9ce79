package model

/** A list item known by its code alone (ReplyDiffCallback type 18). */
data class CodeItem(val code: String)
