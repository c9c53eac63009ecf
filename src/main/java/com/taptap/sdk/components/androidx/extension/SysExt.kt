/*
 * Fragment helpers that create ViewModels lazily. activityViewModels resolves VM in the host
 * activity's store, so fragments of one activity share an instance. createViewModelLazy wraps any
 * store and factory in ViewModelLazy, which resolves on first access.
 */
package com.taptap.sdk.components.androidx.extension

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

//获取在Activity作用域下的viewModel实例。
@MainThread
inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // requireActivity runs on first access, throwing IllegalStateException if the fragment is
    // detached.
    return createViewModelLazy(
        VM::class,
        { requireActivity().viewModelStore },
        factoryProducer ?: {
            requireActivity().defaultViewModelProviderFactory
        }
    )
}


@MainThread
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
