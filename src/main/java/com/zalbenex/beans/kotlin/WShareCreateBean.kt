/*
 * Immutable data class bundling an app id, URL, room id, share id and signature.
 */
package com.zalbenex.beans.kotlin

data class WShareCreateBean(val appId: String,
                            val avUrl: String,
                            val roomId: Int,
                            val shareId: Long,
                            val sign: String)
