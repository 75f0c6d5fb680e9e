/*
 * Every builder call returns this same object, so any fragment or view-model component a Hilt base
 * asks for is the instance MainActivity created. Hilt's factory receives the set of ViewModel
 * class names and a map from those names to providers. Each provider resolves its class by
 * reflection on every get() and fills the constructor with the Application or a shared, lazily
 * built PreferencesManager.
 */
package io.japp.norvozo

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.belnotra.coroutine.BelnoTraCallback
import app.convert.jobs.ConvertJobHost
import app.crop.jobs.CropCallback
import app.dialogs.BottomSheetInjector
import app.dialogs.CoreSheetInjector
import app.dialogs.DialogInjector
import app.dialogs.DialogSheetInjector
import app.dialogs.LicensesDialogInjector
import app.filters.coroutines.FiltersCallback
import app.imagetools.PreferencesManager
import app.norvozo.resize.ResizeCallback
import app.ui.base.ColorPickerHost
import app.ui.listeners.ActionListener
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import extractcolors.ExtractColorsHost
import javax.inject.Provider
import listeners.InjectionEntryPoint
import superzoom.SuperZoomHost
import adjust.ComponentInjector as AdjustInjector
import app.norvozo.result.ComponentInjector as ResultInjector

/**
 * The app's one Hilt component, written by hand in place of Hilt's generated code: the activity,
 * fragment and view-model component of MainActivity. It implements every injector the Hilt bases
 * cast it to; the screens have no injected fields, so each injector does nothing. Its view-model
 * factory builds each screen's ViewModel with the arguments its constructor takes.
 */
class AppComponent(private val application: Application) : GeneratedComponent, FragmentComponent,
    ViewModelComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder,
    ViewModelComponentBuilder, DefaultViewModelFactories.FragmentEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    ColorPickerHost, ConvertJobHost, ExtractColorsHost, ResizeCallback, SuperZoomHost, AdjustInjector, ActionListener,
    CropCallback, FiltersCallback, BelnoTraCallback, ResultInjector, InjectionEntryPoint, BottomSheetInjector,
    DialogInjector, LicensesDialogInjector, DialogSheetInjector, CoreSheetInjector {

    /**
     * Built on first use, then shared by every ViewModel that takes one, so all screens read the
     * same instance.
     */
    private val preferencesManager by lazy { PreferencesManager(application) }

    /** The ViewModels this factory builds; others fall to the fragment's default factory. */
    private val viewModels = listOf(
        "main.MainViewModel", "result.ResultViewModel", "compress.CompressViewModel", "crop.CropViewModel",
        "convert.ConvertViewModel", "resize.ResizeViewModel", "belnotra.BelnoTraViewModel", "adjust.AdjustViewModel",
        "filters.FiltersViewModel", "colorpicker.ColorPickerViewModel", "extractcolors.ExtractColorsViewModel",
        "superzoom.SuperZoomViewModel"
    ).map { "io.japp.norvozo.ui.$it" }.toSet()

    /** Calls the ViewModel's constructor with the Application and PreferencesManager it asks for. */
    private fun create(className: String): ViewModel {
        // Class.forName throws if a name in viewModels does not resolve. single() fails when the
        // class has no public constructor or more than one.
        val constructor = Class.forName(className).constructors.single()
        val args = constructor.parameterTypes.map {
            // Every parameter type other than PreferencesManager gets the Application. For
            // example, (Application, PreferencesManager) yields [application, preferencesManager].
            // A parameter of any third type makes newInstance throw IllegalArgumentException.
            if (it == PreferencesManager::class.java) preferencesManager else application
        }
        // An exception thrown inside the ViewModel's constructor comes out wrapped in
        // InvocationTargetException.
        return constructor.newInstance(*args.toTypedArray()) as ViewModel
    }

    /**
     * Each builder step returns this, so the fragment and SavedStateHandle passed in are dropped
     * and build() yields the one activity-wide component.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
    override fun build(): AppComponent = this
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    /**
     * Both this set and the map below come from viewModels, so every key the factory recognises
     * has a provider.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModels, this)

    /**
     * Each get() on a provider builds a fresh ViewModel; keeping one per owner is left to the
     * ViewModelStore.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        viewModels.associateWith { name -> Provider { create(name) } }

    override fun injectColorPickerFragment() {}
    override fun injectConvertFragment() {}
    override fun injectExtractColorsFragment() {}
    override fun injectSuperZoomFragment() {}
    /**
     * An override here satisfies every listed interface that declares the same signature, so one
     * empty inject(), invoke() or injectMembers() serves all of them.
     */
    override fun injectMembers() {}
    override fun invoke() {}
    override fun inject() {}
    override fun injectBottomSheet() {}
    override fun injectDialog() {}
    override fun injectLicensesDialog() {}
    override fun injectDialogSheet() {}
    override fun injectCoreSheet() {}
}
