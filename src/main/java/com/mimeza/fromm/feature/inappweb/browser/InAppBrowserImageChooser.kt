package com.mimeza.fromm.feature.inappweb.browser

/** The image chooser of the in-app browser is its result-launcher holder. */
internal typealias InAppBrowserImageChooser = ResultLauncherHolder
