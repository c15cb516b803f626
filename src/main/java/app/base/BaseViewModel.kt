package app.base

import androidx.lifecycle.ViewModel

/**
 * Base of the app's activity-level view models.
 */
abstract class BaseViewModel : ViewModel()
