/*
 * Sign-in query result; both fields are nullable but default to 0 and false.
 */
package com.solvoto.user.bean

class SignInBean {
    /**
     * signDays : 0
     * signYN : false
     */

    var signDays: Int? = 0
    var signYN: Boolean? = false
}
