package app.viewmodel

import app.data.repository.UserRepository
import n.o.c0
import n.o.r_2
import n.o.y_2

class ChangePasswordViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Unit value: it only signals success, set through postSuccess in ChangePasswordCoroutine.
     */
    val changeResult = r_2<Unit>()

    class ChangePasswordViewModelFactory(private val userRepository: UserRepository) : c0() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : y_2> a(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) return ChangePasswordViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
