package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    /**
     * Shared by every subclass; each coroutine here sends its Failure message to it.
     */
    val errorMessage = MutableLiveData<String>()
}

/**
 * Fires a one-shot event that carries no data.
 */
fun MutableLiveData<Unit>.sendEvent() {
    value = Unit
}
