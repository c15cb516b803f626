/*
 * Shows the details of a file or folder received as a navigation argument and asks
 * DocumentDetailsViewModel for its info by id. The argument is bound at once, and each value the
 * view model's file emits then replaces it in the layout. The toolbar title and the size label
 * depend only on whether the argument is a folder.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import app.documents.adapters.DocumentDetailsFragmentArgs
import app.documents.adapters.DocumentDetailsViewModel
import app.documents.databinding.DocumentBinding

class DocumentDetailsFragment : BaseFragmentVM<DocumentBinding>() {

    private val viewModel: DocumentDetailsViewModel by viewModels {
        viewModelFactory
    }

    private val args by navArgs<DocumentDetailsFragmentArgs>()

    /**
     * Gives the view model a second name. Inside binding.apply, the name viewModel means the
     * binding's own property, so this getter is how the fragment's instance is reached there.
     */
    val documentViewModel
        get() = viewModel

    override fun getLayoutResId(): Int {
        return R.layout.document_details_fragment
    }

    override fun onInitViewModel() {
        // The id is sent as a string, and the result arrives through viewModel.file, which is
        // observed in setupObservers.
        viewModel.getDocumentInfo(args.file.id.toString())
    }

    override fun setupObservers() {
        // Any subtype that is neither a file nor a folder gets the file wording.
        binding.toolbar.title = when (args.file) {
            is DocumentsFileUI -> getString(R.string.file_title)
            is DocumentsFolderUI -> getString(R.string.folder_title)
            else -> getString(R.string.file_title)
        }
        binding.sizeText.text = when (args.file) {
            is DocumentsFileUI -> this.getString(R.string.file_size)
            is DocumentsFolderUI -> this.getString(R.string.folder_size)
            else -> this.getString(R.string.file_size)
        }
        viewModel.file.observe(this) {
            // The loaded value replaces the argument bound in onBindBinding.
            this@DocumentDetailsFragment.binding.document = it
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onBindBinding() {
        binding.apply {
            viewModel = documentViewModel
            document = args.file
        }
    }

    /**
     * The base class's navigation goes through this same details view model.
     */
    override val baseViewModel: NavigationViewModel get() = documentViewModel
}
