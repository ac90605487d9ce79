/*
 * Builds data-binding objects for views inflated from one layout. A static table holds a single
 * entry, and getDataBinder checks the view's tag against that layout's expected tag, then wires
 * the mapped child views into a new LayoutInputChatBinding. collectDependencies lists the androidx
 * base-adapters mapper as the one other mapper.
 */
package com.mimeza.fromm.star;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutInputChatBinding;
import bindings.BinderMapper;
import bindings.DataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        sparseIntArray.put(2131558548, 1);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final DataBinding getDataBinder(View view) {
        // The lookup uses a fixed key, so it reads the single stored entry, 1. SparseIntArray.get
        // returns 0 for a missing key, which would fall through to the null return.
        int layoutType = layoutIds.get(2131558548);
        if (layoutType > 0) {
            Object tag = view.getTag();
            // An untagged view throws here rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (layoutType == 1) {
                if ("layout/layout_input_chat_0".equals(tag)) {
                    Object viewsWithIdsRef = LayoutInputChatBinding.viewsWithIds;
                    SparseIntArray viewsWithIds = LayoutInputChatBinding.viewsWithIds;
                    Object[] views = new Object[13];
                    // Views are read by slot after mapBindings fills the 13-entry array, and each
                    // cast assumes the view type in that slot.
                    DataBinding.mapBindings(view, views, viewsWithIds, true);
                    EditText inputText = (EditText) views[4];
                    ImageView image9 = (ImageView) views[9];
                    ImageView image2 = (ImageView) views[2];
                    ImageView image7 = (ImageView) views[7];
                    ImageView image1 = (ImageView) views[1];
                    ImageView image5 = (ImageView) views[5];
                    ImageView image8 = (ImageView) views[8];
                    ConstraintLayout layout3 = (ConstraintLayout) views[3];
                    ConstraintLayout layout6 = (ConstraintLayout) views[6];
                    TextView text12 = (TextView) views[12];
                    TextView text10 = (TextView) views[10];
                    TextView text11 = (TextView) views[11];
                    LayoutInputChatBinding binding = new LayoutInputChatBinding(view, inputText, image9, image2, image7,
                            image1, image5, image8, layout6);
                    // The dirty flags start at -1 and are then set to 1 under the binding's
                    // monitor before requestRebind is called.
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) views[0]).setTag(null);
                    // The root's plain tag is cleared and the binding is stored on the view under
                    // a fixed tag key.
                    view.setTag(2131362012, binding);
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.requestRebind();
                    return binding;
                }
                // Any other tag for this layout raises IllegalArgumentException with the tag in
                // the message.
                throw new IllegalArgumentException(androidx.compose.foundation.text.h_2.k(tag, "The tag for layout_input_chat is invalid. Received: "));
            }
        }
        return null;
    }
}
