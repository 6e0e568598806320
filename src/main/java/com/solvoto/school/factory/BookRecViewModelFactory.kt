/*
 * Creates the school screens' view models by matching the requested class against five known types
 * and calling their no-argument constructors, so none of them receives dependencies through this
 * factory.
 */
package com.solvoto.school.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solvoto.school.vm.SchoolDetailViewModel
import com.solvoto.school.vm.SchoolMoreFragmentViewModel
import com.solvoto.school.vm.SchoolMoreViewModel
import com.solvoto.school.vm.SchoolSearchViewModel
import com.solvoto.school.vm.SchoolViewModel

/**
 * 学校 viewModel 工厂
 */
class BookRecViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching uses class equality, so any class not listed, subclasses included, reaches the
        // else branch and receives a SchoolViewModel.
        return when(modelClass){
            SchoolViewModel::class.java -> SchoolViewModel() as T
            SchoolMoreViewModel::class.java -> SchoolMoreViewModel() as T
            SchoolSearchViewModel::class.java -> SchoolSearchViewModel() as T
            SchoolDetailViewModel::class.java -> SchoolDetailViewModel() as T
            SchoolMoreFragmentViewModel::class.java -> SchoolMoreFragmentViewModel() as T
            else-> SchoolViewModel() as T
        }
    }

}
