/*
 * Supplies a PersonalPresent with no view attached each time it is invoked, so the caller decides
 * how often one is made.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.present.PersonalPresent

/**
 * MainActivity's lazy initialiser of its PersonalPresent: Main reads the user's info and pages through
 * it without a personal-info view, as the other screens that make it with no view do.
 */
internal object PersonalPresentInit : () -> PersonalPresent {
    override fun invoke(): PersonalPresent = PersonalPresent(null)
}
