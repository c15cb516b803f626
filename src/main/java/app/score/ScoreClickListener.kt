/*
 * Routes clicks on an athletics list item to its view model. The host is cast to the generated
 * binding implementation, and the action code picks which view model method receives the bound
 * score. Code 1 calls onError, 2 calls onRefresh and 3 calls selectDay. Any other code, or a null
 * view model, makes the click do nothing.
 */
package app.score

import com.branelor.clevelansc.databinding.AthleticsListItemBinding
import com.branelor.clevelansc.databinding.AthleticsListItemBindingImpl

class ScoreClickListener(private val host:Host, private val action:Int):android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // The cast throws ClassCastException if the host is not that binding implementation.
        val asBinding: AthleticsListItemBinding = host as AthleticsListItemBindingImpl
        when (action) {
            1 -> {
                val _boundItem = asBinding.athleticScore
                val _asViewModel = asBinding.viewModel

                if (_asViewModel != null) {
                    _asViewModel.onError(_boundItem)
                }
            }
            2 -> {
                val _boundItem = asBinding.athleticScore
                val _asViewModel = asBinding.viewModel

                if (_asViewModel != null) {
                    _asViewModel.onRefresh(_boundItem)
                }
            }
            3 -> {
                val _boundItem = asBinding.athleticScore
                val _asViewModel = asBinding.viewModel

                if (_asViewModel != null) {
                    _asViewModel.selectDay(_boundItem)
                }
            }
        }

    }
    /**
     * Has no members and only gives a type to the host passed in.
     */
    interface Host{


    }
}
