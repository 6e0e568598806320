/*
 * Groups one TaskAicDto with a list of TaskTaskDto entries for a task list.
 */
package com.zalbenex.beans.kotlin

data class TaskListBean(
    var taskAicDto: TaskAicDto,
    var taskTaskDtos: List<TaskTaskDto>
)
