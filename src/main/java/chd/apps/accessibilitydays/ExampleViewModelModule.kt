/*
 * A Dagger module that binds MainActivityViewModel's assisted factory into a map keyed by that
 * view model class, where Mavericks' Hilt support can find it.
 */
package chd.apps.accessibilitydays

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ExampleViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    fun mainAppViewModelFactory(factory: MainActivityViewModel.Factory): AssistedViewModelFactory<*, *>
}
