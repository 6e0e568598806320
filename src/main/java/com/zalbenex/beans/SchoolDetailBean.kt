/*
 * Immutable school details held as strings: id, department, introduction, logo, major and name.
 */
package com.zalbenex.beans

data class SchoolDetailBean(
        val collegeId: String,
        val department: String,
        val introduce: String,
        val logo: String,
        val major: String,
        val name: String
)
