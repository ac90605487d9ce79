/*
 * Supplies, on each invoke, a new MediaPagingSource bound to the use case's chat repository and
 * the requested star id.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.source.MediaPagingSource

internal class GetAllMediaUseCaseInvoke1(
    private val useCase: GetAllMediaUseCase,
    private val args: GetAllMediaParam
) : () -> MediaPagingSource {
    override fun invoke(): MediaPagingSource = MediaPagingSource(
        chatRepository = useCase.chatRepository,
        starId = args.starId,
    )
}
