/*
 * Sign-in reward entry with three nullable fields that start as null.
 */
package com.solvoto.user.bean

class SignInScoreBean {
    var aic: Int? = null
    var days: Int? = null
    var is_sign_reward: Int? = null
}
