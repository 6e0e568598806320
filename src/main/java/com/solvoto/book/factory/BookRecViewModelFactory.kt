/*
 * Supplies the book feature's ViewModels to ViewModelProvider. It builds each listed class with
 * its no-argument constructor and leaves any other class to the base NewInstanceFactory.
 */
package com.solvoto.book.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solvoto.book.vm.BookDetailsViewModel
import com.solvoto.book.vm.BookHomeTypeViewModel
import com.solvoto.book.vm.BookHomeViewModel
import com.solvoto.book.vm.BookMissionsModel
import com.solvoto.book.vm.BookRecSecondStepViewModel
import com.solvoto.book.vm.BookViewModel
import com.solvoto.book.vm.MissionDetailViewModel
import com.solvoto.book.vm.MissionOptViewModel

class BookRecViewModelFactory :ViewModelProvider.NewInstanceFactory(){


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
         // The when compares Class objects for equality, so only the exact listed classes match; a
         // subclass of one of them falls through to the else branch.
         return when (modelClass){
             BookViewModel::class.java-> BookViewModel()
             BookRecSecondStepViewModel::class.java-> BookRecSecondStepViewModel()
             BookDetailsViewModel::class.java-> BookDetailsViewModel()
             BookHomeViewModel::class.java-> BookHomeViewModel()
             BookHomeTypeViewModel::class.java-> BookHomeTypeViewModel()
             BookMissionsModel::class.java-> BookMissionsModel()
             MissionDetailViewModel::class.java-> MissionDetailViewModel()
             MissionOptViewModel::class.java-> MissionOptViewModel()


             else -> {
                 // NewInstanceFactory creates the instance reflectively from a public no-argument
                 // constructor and throws if the class has none.
                 super.create(modelClass)
             }
         } as T
    }
}
