package app.viewmodel

import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.Transaction
import n.o.c0
import n.o.r_2
import n.o.y_2

class TransactionsViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val transactions = r_2<List<Transaction>>()

    class TransactionsViewModelFactory(private val userRepository: UserRepository) : c0() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : y_2> a(modelClass: Class<T>): T {
            // Accepts TransactionsViewModel or any supertype of it; the unchecked cast rests on
            // that check, and other classes throw IllegalArgumentException.
            if (modelClass.isAssignableFrom(TransactionsViewModel::class.java)) return TransactionsViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
