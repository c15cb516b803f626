/*
 * Builds the data binding object for nineteen layouts of the message thread screens: dialogs,
 * fragments and list rows. getDataBinder maps a layout resource id to a local index 1–19 through
 * layoutCodes. It requires the inflated root view's tag to equal "layout/<name>_0" for that layout
 * and then constructs the binding class chosen by the switch. getLayoutId reverses the step, from
 * tag to resource id, via InnerLayoutIdLookup. The static tables are filled once at class
 * initialization and only read afterwards. collectDependencies lists four further mappers for
 * layouts this class answers with null.
 */
package com.branelor.rooms.message_thread.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.StringFormatter;

import com.branelor.clevelansc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.messages.binding.AttachmentsListItemBinding;
import app.messages.binding.DocumentAttachmentListItemBinding;
import app.messages.binding.ImageAttachmentListItemBinding;
import app.messages.binding.MembersListItemBinding;
import app.messages.binding.MessageItemBinding;
import app.messages.binding.ParticipantItemBinding;
import app.messages.binding.MessageRowBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the local binding index used in getDataBinder.
    public static final SparseIntArray layoutCodes;

    static {
        // Indices run 1–19 in alphabetical order of layout name, which is also the order of the
        // switch cases and of the sKeys entries. Index 0 is never assigned, because
        // SparseIntArray.get returns 0 for an absent key.
        SparseIntArray sparseIntArray = new SparseIntArray(19);
        layoutCodes = sparseIntArray;
        sparseIntArray.put(R.layout.attachment_options_bottom_sheet_dialog, 1);
        sparseIntArray.put(R.layout.attachments_list_item, 2);
        sparseIntArray.put(R.layout.document_attachment_list_item, 3);
        sparseIntArray.put(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, 4);
        sparseIntArray.put(R.layout.fragment_report_message, 5);
        sparseIntArray.put(R.layout.image_attachment_list_item, 6);
        sparseIntArray.put(R.layout.members_list_item, 7);
        sparseIntArray.put(R.layout.message_document_attachment_list_item, 8);
        sparseIntArray.put(R.layout.message_failed_bottom_sheet_dialog, 9);
        sparseIntArray.put(R.layout.message_image_attachment_list_item, 10);
        sparseIntArray.put(R.layout.message_options_bottom_sheet_dialog, 11);
        sparseIntArray.put(R.layout.message_thread_fragment, 12);
        sparseIntArray.put(R.layout.messages_thread_attachments_fragment, 13);
        sparseIntArray.put(R.layout.messages_thread_members_fragment, 14);
        sparseIntArray.put(R.layout.received_message_list_item, 15);
        sparseIntArray.put(R.layout.received_message_resolved_list_item, 16);
        sparseIntArray.put(R.layout.recipient_list_item, 17);
        sparseIntArray.put(R.layout.sent_message_list_item, 18);
        sparseIntArray.put(R.layout.sent_message_resolved_list_item, 19);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Four mappers are returned, in this order: base adapters, submit_assignment, attachments
        // and core_ui.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branelor.app.submit_assignment.DataBinderMapperImpl());
        result.add(new com.branelor.attachments.DataBinderMapperImpl());
        result.add(new com.branelor.core_ui.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.recipient_list_item yields 17, and case 17 builds
        // ParticipantItemBinding. An id not in the table yields 0 and goes straight to return
        // null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check comes before the switch. A known layout whose root view has no tag
            // fails here with RuntimeException, whichever case it would have reached.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The binding class is fixed by the case and not derived from the tag text.
                    // Here attachment_options_bottom_sheet_dialog builds
                    // AttachmentOptionsBottomSheetBinding, whose name differs from the layout's.
                    if("layout/attachment_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new app.messages.binding.AttachmentOptionsBottomSheetBinding(view, component);
                    }
                    // Example: the id of attachment_options_bottom_sheet_dialog with the tag
                    // "layout/attachments_list_item_0" lands here. That tag is valid for case 2,
                    // but not for this layout.
                    throw new IllegalArgumentException(StringFormatter.format("The tag for attachment_options_bottom_sheet_dialog is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/attachments_list_item_0".equals(tag)) {
                        return new AttachmentsListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for attachments_list_item is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/document_attachment_list_item_0".equals(tag)) {
                        return new DocumentAttachmentListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for document_attachment_list_item is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/fragment_remove_message_flag_bottom_sheet_dialog_0".equals(tag)) {
                        // Cases 4 and 14 construct classes from the databinding package; the other
                        // seventeen come from app.messages.binding.
                        return new databinding.RemoveMessageFlagBottomSheetDialogBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_remove_message_flag_bottom_sheet_dialog is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/fragment_report_message_0".equals(tag)) {
                        return new app.messages.binding.ReportMessageBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for fragment_report_message is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/image_attachment_list_item_0".equals(tag)) {
                        return new ImageAttachmentListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for image_attachment_list_item is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/members_list_item_0".equals(tag)) {
                        return new MembersListItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for members_list_item is invalid. Received: ", tag));
                }
                case  8: {
                    if("layout/message_document_attachment_list_item_0".equals(tag)) {
                        return new app.messages.binding.DocumentAttachmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for message_document_attachment_list_item is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/message_failed_bottom_sheet_dialog_0".equals(tag)) {
                        return new app.messages.binding.MessageFailedBottomSheetBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for message_failed_bottom_sheet_dialog is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/message_image_attachment_list_item_0".equals(tag)) {
                        return new app.messages.binding.ImageAttachmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for message_image_attachment_list_item is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/message_options_bottom_sheet_dialog_0".equals(tag)) {
                        return new app.messages.binding.MessageOptionsBottomSheetBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for message_options_bottom_sheet_dialog is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/message_thread_fragment_0".equals(tag)) {
                        return new app.messages.binding.MessagesThreadBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for message_thread_fragment is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/messages_thread_attachments_fragment_0".equals(tag)) {
                        return new app.messages.binding.MessagesThreadAttachmentsBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for messages_thread_attachments_fragment is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/messages_thread_members_fragment_0".equals(tag)) {
                        return new databinding.MessagesThreadMembersFragmentBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for messages_thread_members_fragment is invalid. Received: ", tag));
                }
                case  15: {
                    if("layout/received_message_list_item_0".equals(tag)) {
                        // Received and sent rows use different classes, MessageItemBinding here
                        // and MessageRowBinding in case 18. Their resolved variants, cases 16 and
                        // 19, have their own binding classes too.
                        return new MessageItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for received_message_list_item is invalid. Received: ", tag));
                }
                case  16: {
                    if("layout/received_message_resolved_list_item_0".equals(tag)) {
                        return new app.messages.binding.ReceivedResolvedBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for received_message_resolved_list_item is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/recipient_list_item_0".equals(tag)) {
                        return new ParticipantItemBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for recipient_list_item is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/sent_message_list_item_0".equals(tag)) {
                        return new MessageRowBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for sent_message_list_item is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/sent_message_resolved_list_item_0".equals(tag)) {
                        return new app.messages.binding.SentResolvedBinding(view, component);
                    }
                    throw new IllegalArgumentException(StringFormatter.format("The tag for sent_message_resolved_list_item is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutCodes gave 0, because each of the nineteen cases either returns
        // a binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the lookup. A null array throws NullPointerException
        // at views.length.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // No multi-view layouts here; only the first view's tag is validated.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends in null, even for a known layout whose first view
        // has a tag.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/message_thread_fragment_0" returns R.layout.message_thread_fragment. A
        // tag whose suffix is not "_0", or any unlisted string, is not a key and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The map is built when this nested class is first initialized, on the first getLayoutId call
     * that reads sKeys. Its keys must match the strings tested in getDataBinder exactly. A new
     * layout needs an entry in layoutCodes, a switch case and a key here.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            sKeys.put("layout/attachment_options_bottom_sheet_dialog_0", R.layout.attachment_options_bottom_sheet_dialog);
            sKeys.put("layout/attachments_list_item_0", R.layout.attachments_list_item);
            sKeys.put("layout/document_attachment_list_item_0", R.layout.document_attachment_list_item);
            sKeys.put("layout/fragment_remove_message_flag_bottom_sheet_dialog_0", R.layout.fragment_remove_message_flag_bottom_sheet_dialog);
            sKeys.put("layout/fragment_report_message_0", R.layout.fragment_report_message);
            sKeys.put("layout/image_attachment_list_item_0", R.layout.image_attachment_list_item);
            sKeys.put("layout/members_list_item_0", R.layout.members_list_item);
            sKeys.put("layout/message_document_attachment_list_item_0", R.layout.message_document_attachment_list_item);
            sKeys.put("layout/message_failed_bottom_sheet_dialog_0", R.layout.message_failed_bottom_sheet_dialog);
            sKeys.put("layout/message_image_attachment_list_item_0", R.layout.message_image_attachment_list_item);
            sKeys.put("layout/message_options_bottom_sheet_dialog_0", R.layout.message_options_bottom_sheet_dialog);
            sKeys.put("layout/message_thread_fragment_0", R.layout.message_thread_fragment);
            sKeys.put("layout/messages_thread_attachments_fragment_0", R.layout.messages_thread_attachments_fragment);
            sKeys.put("layout/messages_thread_members_fragment_0", R.layout.messages_thread_members_fragment);
            sKeys.put("layout/received_message_list_item_0", R.layout.received_message_list_item);
            sKeys.put("layout/received_message_resolved_list_item_0", R.layout.received_message_resolved_list_item);
            sKeys.put("layout/recipient_list_item_0", R.layout.recipient_list_item);
            sKeys.put("layout/sent_message_list_item_0", R.layout.sent_message_list_item);
            sKeys.put("layout/sent_message_resolved_list_item_0", R.layout.sent_message_resolved_list_item);
        }
    }

  /** This module names no binding variables of its own; null lets the next mapper answer. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
