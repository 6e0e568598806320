/*
 * Bundles one TaskAicDto with a mutable list of its TaskTaskDto entries.
 */
package com.priderex.common.bean.kotlin

data class TaskListBean(
    var taskAicDto :TaskAicDto,
    var taskTaskDtos: MutableList<TaskTaskDto>
)
