/*
 * Each call creates a new PersonalPresent, wired to its own new PersonalViewCallback.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.present.PersonalPresent

class PersonalPresentFactory : () -> PersonalPresent {

    override fun invoke(): PersonalPresent = PersonalPresent(PersonalViewCallback())

}
