package com.mimeza.fromm.domain.star.usecase.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.repositories.SwitchingFlow
import media.MediaSourceFactory

class GetAllMediaUseCase(
    val chatRepository: ChatRepositoryImpl,
    val mediaSourceFactory: MediaSourceFactory
) {

    /**
     * Tüm medyayı sayfalı olarak döner.
     */
    operator fun invoke(param: GetAllMediaParam): SwitchingFlow {
        // Pages hold param.size items. With the default of 100, the first load asks for 300, which
        // is PagingConfig's default of three pages.
        val pager = Pager(PagingConfig(pageSize = param.size)) {
            mediaSourceFactory.create(chatRepository, param)
        }
        // Sayfa akışını bu use case ile eşleyen akışa sarar.
        return SwitchingFlow(pager.flow, this, 2)
    }
}
