package com.belreria.app.ui.home.userlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import blocker.BlockerApiRepository
import com.belreria.app.data.remote.model.blocker.BlockerUser
import com.belreria.app.data.remote.model.instagram.user.UserInfo
import datastore.DataStoreRepository
import repository.InstagramApiRepository
import javax.inject.Inject
import userlist.InitialPageViewStateLambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferencesRepository
import userlist.PremiumItem

class UserListViewModel @Inject constructor(

    val dataStoreRepository: DataStoreRepository,
    private val instagramApiRepository: InstagramApiRepository,
    private val blockerApiRepository: BlockerApiRepository,
    private val preferencesRepository: PreferencesRepository
) : BaseViewModel() {


    val mutableStateLiveData = MutableLiveData<PremiumItem>()
    val state: LiveData<PremiumItem> = mutableStateLiveData


    /**
     * State is published on Main first, so loadBlockedUsers sees it when it reads
     * mutableStateLiveData.value.
     */
    fun loadSection(section: String, users: List<UserInfo>, analyzeType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val premium = dataStoreRepository.premiumFlow().first()
            withContext(Dispatchers.Main) {
                mutableStateLiveData.value = PremiumItem(section, users, analyzeType, premium)
            }
            // The real/fake filter rewrites the state on each realOnly value and loads blockers.
            InitialPageViewStateLambda(this@UserListViewModel, analyzeType, users, "").invoke()
        }
    }

    suspend fun loadBlockedUsers() {

        // Nothing happens if no state has been published yet.
        val value = mutableStateLiveData.value ?: return
        // Only analysis type 3 is filled in from the blocker service
        if (value.isPremium && value.analyzeType == 3 && !value.isLoading && !value.isLoaded) {
            // Coroutine scope içinde çalıştığı için ana iş parçacığında göstereceğiz
            withContext(Dispatchers.Main) { showLoading() }

            val myId = preferencesRepository.getUserId()
            // One info request per blocked user is started in parallel; awaitAll waits for all of
            // them, so the slowest request decides when the list updates.
            val data = blockerApiRepository.getBlockedUsers(myId)
            // Paralel olarak her bir kullanıcı bilgisini al
            data.map { blockerUser ->
                viewModelScope.async(Dispatchers.IO) {
                    fetchBlockedUserInfo(blockerUser)
                }
            }.awaitAll()

            // UI güncellemelerini her zaman ana thread'de yapın
            withContext(Dispatchers.Main) {
                updateBlockedUsers(data)
            }
        }
    }

    /**
     * Fills userInfo in place on the shared BlockerUser; a failed or empty response leaves that
     * user's userInfo unchanged.
     */
    private suspend fun fetchBlockedUserInfo(blockerUser: BlockerUser) {
        val response = instagramApiRepository.fetchUserInfo(
            blockerUser.blockedUserId.toString()
        )
        val user = response.getOrNull()?.userInfo
        if (user != null) {
            blockerUser.userInfo = user
        }
    }

    private fun showLoading() {
        mutableStateLiveData.value = mutableStateLiveData.value?.copy(isLoading = true)
    }

    /**
     * Users whose info could not be fetched are left out of the list.
     */
    private fun updateBlockedUsers(data: List<BlockerUser>) {
        mutableStateLiveData.value = mutableStateLiveData.value?.copy(
            premiumItems = data.mapNotNull { it.userInfo }, isLoading = false, isLoaded = true
        )
    }

}
