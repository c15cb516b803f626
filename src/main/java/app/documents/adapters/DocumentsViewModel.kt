/*
 * Extends NavigationViewModel without adding any state or methods.
 */
package app.documents.adapters

import app.ui.NavigationViewModel

class DocumentsViewModel : NavigationViewModel()
