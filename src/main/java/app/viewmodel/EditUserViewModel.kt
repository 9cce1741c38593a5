package app.viewmodel

import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.UserInfo
import n.o.c0
import n.o.r_2
import n.o.y_2

class EditUserViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Filled by FindUserInfoCoroutine.
     */
    val userInfo = r_2<UserInfo>()
    /**
     * Unit value: it only signals that SaveUserCoroutine succeeded, set through postSuccess.
     */
    val saveResult = r_2<Unit>()

    class EditUserViewModelFactory(private val userRepository: UserRepository) : c0() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : y_2> a(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(EditUserViewModel::class.java)) return EditUserViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
