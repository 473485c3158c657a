/*
 * Holds the subscription screen's ToolbarItem in one LiveData, exposed as both mutableState and
 * state, which reference the same object.
 */
package com.belreria.app.ui.home.subscriptions

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import subscriptions.ToolbarItem
import javax.inject.Inject

class SubscriptionsViewModel @Inject internal constructor(

) : BaseViewModel() {

    val mutableState: MutableLiveData<ToolbarItem> = MutableLiveData()

    val state: MutableLiveData<ToolbarItem> = mutableState
}
