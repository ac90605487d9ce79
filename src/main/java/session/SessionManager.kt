package session

import com.mimeza.fromm.data.datasource.network.utils.TokenStorage

/** The signed-in session: the graph's TokenStorage, which a refused (401) call clears. */
object SessionManager {
    @Volatile
    var tokenStorage: TokenStorage? = null

    fun clear() {
        tokenStorage?.clear()
    }
}
