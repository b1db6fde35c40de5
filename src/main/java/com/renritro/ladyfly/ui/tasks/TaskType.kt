/*
 * Int codes for three kinds of task lists, and a source-only annotation to mark them.
 */
package com.renritro.ladyfly.ui.tasks

const val TASKS_ROUTINE = 0
const val TASKS_ZONE = 1
const val TASKS_LIST = 2
@Retention(AnnotationRetention.SOURCE)
annotation class TaskType
