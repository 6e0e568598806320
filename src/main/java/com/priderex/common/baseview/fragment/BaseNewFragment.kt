package com.priderex.common.baseview.fragment

/**
 * The base fragment the screens extend stands in the app module; this is its name in the common
 * package, which the callers import.
 */
typealias BaseNewFragment = com.priderex.intelligence_education.ui.fragment.new2fragment.BaseNewFragment
