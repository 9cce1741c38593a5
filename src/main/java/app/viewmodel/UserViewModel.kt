package app.viewmodel

import app.data.repository.UserRepository
import n.o.c0
import n.o.y_2

/**
 * Unlike the other view models, its repository is private, so top-level extension functions cannot
 * reach it.
 */
class UserViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    class UserViewModelFactory(private val userRepository: UserRepository) : c0() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : y_2> a(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserViewModel::class.java)) return UserViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
