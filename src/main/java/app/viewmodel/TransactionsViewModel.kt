/*
 * Holds the transactions list that FindTransactionsCoroutine fills, along with the repository it
 * calls. The nested factory supplies the repository.
 */
package app.viewmodel

import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.Transaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TransactionsViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Each successful search replaces the whole list, and a failure leaves it as it was.
     */
    val transactions = MutableLiveData<List<Transaction>>()

    class TransactionsViewModelFactory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Supertypes of TransactionsViewModel match too, and others throw.
            if (modelClass.isAssignableFrom(TransactionsViewModel::class.java)) return TransactionsViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
