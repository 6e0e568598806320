/*
 * Creates this module's view models by matching the requested class and calling that view model's
 * no-argument constructor.
 */
package com.solvoto.video.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.solvoto.video.vm.CasherModel
import com.solvoto.video.vm.GaoCommentListFragmentVM
import com.solvoto.video.vm.GaoCourseDetailVM
import com.solvoto.video.vm.GaoCoursePlayerVM
import com.solvoto.video.vm.GoCourseListFragmentVM
import com.solvoto.video.vm.MyCoursesViewModel
import com.solvoto.video.vm.MyOrdersViewModel

/**
 * Overrides create, so the inherited reflective construction of NewInstanceFactory is never
 * reached.
 */
class VideoVMFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching compares Class objects exactly, so each listed view model gets a fresh
        // instance, while any other class, including a subclass, gets a GaoCourseDetailVM.
        return when (modelClass) {
            GaoCourseDetailVM::class.java -> GaoCourseDetailVM()
            GoCourseListFragmentVM::class.java -> GoCourseListFragmentVM()
            GaoCommentListFragmentVM::class.java -> GaoCommentListFragmentVM()
            GaoCoursePlayerVM::class.java -> GaoCoursePlayerVM()
            CasherModel::class.java -> CasherModel()
            MyCoursesViewModel::class.java -> MyCoursesViewModel()
            MyOrdersViewModel::class.java -> MyOrdersViewModel()
            else -> GaoCourseDetailVM()
        } as T
    }
}
