package com.mimeza.fromm.domain.star.usecase.usecase

data class RepliesResult(
    val list : List<RepliesData>
) {
    /**
     * Prints as "Result(...)" rather than the class name.
     */
    override fun toString() = "Result(list=$list)"
}
