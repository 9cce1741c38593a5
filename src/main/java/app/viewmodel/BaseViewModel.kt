package app.viewmodel

import n.o.r_2
import n.o.y_2

abstract class BaseViewModel : y_2() {
    /**
     * Shared by every subclass; each coroutine here sends its Failure message to it.
     */
    val errorMessage = r_2<String>()
}
