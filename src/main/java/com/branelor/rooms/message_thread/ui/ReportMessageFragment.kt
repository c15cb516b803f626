/*
 * A screen for reporting one message. It fills a ReportDraft with the message id and the reason
 * chosen in a radio group, and tells the view model which thread the report belongs to. Each text
 * change or reason change reformats a character counter and schedules a ThreadCheckTask with the
 * current length on a lazily created Timer, which is cancelled when the view is destroyed.
 * Sending, the view model's creating, result and keyboard states, and the toolbar are handled by
 * listener and observer classes that receive this fragment.
 */
package com.branelor.rooms.message_thread.ui

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.tallera.internal.LiveDataObserver
import app.tallera.internal.ViewClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.messages.binding.ReportMessageBinding
import app.messages.thread.MessagesThreadViewModel
import app.messages.thread.ReportMessageFragmentArgs
import app.messages.thread.ReportMessageRadioListener
import app.messages.thread.ThreadCheckTask
import app.observers.ObserverCallback
import report.ReportDraft
import app.submitassignment.ActionClickListener2
import app.submitassignment.FragmentUpdateObserver as ReportStateObserver
import utils.getReason
import java.util.Timer

class ReportMessageFragment : BaseFragmentVM<ReportMessageBinding>() {

    /**
     * baseViewModel and viewModel both return this one fragment-scoped instance, so the base class
     * and the handlers act on the same state.
     */
    override val baseViewModel: MessagesThreadViewModel
        get() = reportViewModel
    private val args: ReportMessageFragmentArgs by navArgs()
    override fun getLayoutResId(): Int = R.layout.fragment_report_message
    /**
     * reportDetails reads this field on each access, so replacing draft changes what the handlers
     * see.
     */
    var draft = ReportDraft()
    private var checkTimer: Timer? = null

    private val reportViewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    // The names the send button handler uses.
    val viewModel: MessagesThreadViewModel get() = reportViewModel
    val reportDetails: ReportDraft get() = draft

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    override fun onDestroyView() {
        // A cancelled Timer cannot schedule new tasks, so the field is cleared and
        // updateCharCounter creates a fresh Timer if it is called later.
        checkTimer?.cancel()
        checkTimer = null
        super.onDestroyView()
    }

    override fun setupObservers() {
        val span2 = SpannableString(getString(R.string.report_reason))
        // The red span covers the single character at index 18, so report_reason must be at least
        // 19 characters long or setSpan throws IndexOutOfBoundsException.
        span2.setSpan(
            ForegroundColorSpan(Color.RED),
            18, 19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvReason.text = span2

        binding.rgReportMessages.setOnCheckedChangeListener(ReportMessageRadioListener(this))
        binding.etReport.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    updateCharCounter(it.length)
                }
            }
        })

        binding.btnSendReport.setOnClickListener(ActionClickListener2(8, this))

        baseViewModel.isCreatingLive.observe(viewLifecycleOwner, ReportStateObserver(12, this))
        baseViewModel.resultStateLive.observe(viewLifecycleOwner, ObserverCallback(14, this))
        baseViewModel.isKeyboardVisibleLive.observe(viewLifecycleOwner, LiveDataObserver(12, this))
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(7, this))

        // draft.id takes the message id, while reportThreadId takes the thread id from the same
        // navigation item.
        draft.id = args.item.id
        reportViewModel.reportThreadId = args.item.chatThreadId


    }

    fun updateReason(position: Int) {
        draft.reason = getReason(position)
        baseViewModel.isSearching.value = true
        // Changing the reason re-runs the counter with the current text length, so a new
        // ThreadCheckTask is scheduled even when the text has not changed.
        binding.etReport.text?.let {
            updateCharCounter(
                it.length
            )
        }
    }

    /**
     * For 120 typed characters, the counter string is formatted with 120 and 5000 as its two
     * arguments.
     */
    fun updateCharCounter(length: Int) {

        binding.charCounter.text = String.format(
            getString(R.string.char_counter),
            length, 5000
        )

        // Each call schedules the check 50 ms later on the fragment's single background timer thread.
        val timer = checkTimer ?: Timer().also { checkTimer = it }
        // Earlier tasks are not cancelled: three quick keystrokes queue checks with lengths 1, 2
        // and 3, and they run in that order.
        timer.schedule(ThreadCheckTask(
            reportViewModel, length
        ), 50)
    }
}
