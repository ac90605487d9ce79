/*
 * Creates every requested view model through ViewModelCreator from its Java class and ignores the
 * creation extras it is given.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import viewmodel.ViewModelCreator

object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelCreator.createViewModel(modelClass.java) as T
    }
}
