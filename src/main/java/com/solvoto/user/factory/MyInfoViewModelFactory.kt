/*
 * Supplies the user-module view models to a ViewModelProvider by matching the requested class
 * exactly against three known types.
 */
package com.solvoto.user.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solvoto.user.vm.MyScoreListViewModel
import com.solvoto.user.vm.MyScoreViewModel
import com.solvoto.user.vm.RedeemViewModel

class MyInfoViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Class objects are compared by equality, so a subclass of a listed model does not match,
        // and any unlisted class falls through to a new MyScoreViewModel.
        return when (modelClass) {
            MyScoreViewModel::class.java -> {
                MyScoreViewModel() as T
            }
            RedeemViewModel::class.java -> {
                RedeemViewModel() as T
            }
            MyScoreListViewModel::class.java->{
                MyScoreListViewModel() as T
            }
            else -> {
                MyScoreViewModel() as T
            }
        }
    }
}
