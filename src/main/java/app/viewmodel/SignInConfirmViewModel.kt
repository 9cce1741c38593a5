/*
 * Provides the repository and result LiveData that ConfirmSignInCoroutine and
 * RequestResetPasswordCoroutine use through this view model. The nested Factory supplies the
 * UserRepository, because the constructor needs an argument.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.SignInConfirmResult

class SignInConfirmViewModel(val userRepository: UserRepository): BaseViewModel() {

    class Factory(private val userRepository: UserRepository): ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // isAssignableFrom lets through a request for this class or one of its supertypes; any
            // other class gets IllegalArgumentException.
            if(modelClass.isAssignableFrom(SignInConfirmViewModel::class.java)){
                return SignInConfirmViewModel(userRepository) as T
            }
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }

    /**
     * Set by ConfirmSignInCoroutine on success.
     */
    val signInConfirmResult = MutableLiveData<SignInConfirmResult>()
    /**
     * Carries no data; RequestResetPasswordCoroutine fires it with sendEvent().
     */
    val resetPasswordResult = MutableLiveData<Unit>()

}
