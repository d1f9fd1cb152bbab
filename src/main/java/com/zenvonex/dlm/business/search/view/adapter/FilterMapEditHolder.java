/*
 * Binds a filter map item to two text fields and writes each user edit back into that item. The
 * fields show the item's two labels as hints and its two local values as text. A watcher on each
 * field copies both current texts into the item through setL2IntValue and then calls
 * onTextChangedListener. While setLabel fills the fields itself, it sets the ignore flag on the
 * bound item, so the watchers skip those changes.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterMapEditHolder extends FilterMapViewHolder {
  @Override
  public void setSelectedStyle(boolean selected, FilterMapItem boundItem) {
  }

  /**
   * Runs from bind after boundItem has been assigned, so the flag set and removed here lands on
   * the same item the watchers test. An empty local value clears its field, so a reused holder
   * does not keep the previous item's text.
   */
  @Override
  public void setLabel(FilterMapItem boundItem) {
    final EditText editText = this.label1Edit;
    if (editText != null) {
      editText.setHint(boundItem.getLabel1());
    }
    if (this.label2Edit != null) {
      this.label2Edit.setHint(boundItem.getLabel2());
    }
    // Keeps the watchers from reporting the programmatic text changes below
    if (this.boundItem != null) {
      this.boundItem.setSigValue("is_ignore_text_chang");
    }
    if (StringUtils.isEmpty(boundItem.getLocalLabel1Value())) {
      final EditText editText1 = this.label1Edit;
      if (editText1 != null) {
        editText1.setText("");
      }
    } else {
      final EditText editText2 = this.label1Edit;
      if (editText2 != null) {
        editText2.setText(boundItem.getLocalLabel1Value());
      }
    }
    if (StringUtils.isEmpty(boundItem.getLocalLabel2Value())) {
      final EditText editText3 = this.label2Edit;
      if (editText3 != null) {
        editText3.setText("");
      }
    } else {
      final EditText editText4 = this.label2Edit;
      if (editText4 != null) {
        editText4.setText(boundItem.getLocalLabel2Value());
      }
    }
    // Removed only after both fields are set; removing it earlier would let the second setText
    // write back into the item and fire the listener.
    if (this.boundItem != null) {
      this.boundItem.removeSigValue("is_ignore_text_chang");
    }
  }

  /**
   * Called after each user edit with the updated item; it may stay null, and then edits only
   * update the item.
   */
  public Function1<? super FilterMapItem, Unit> onTextChangedListener;

  public FilterMapEditHolder(View view) {
    super(view);
  }

  /**
   * Runs from the superclass constructor, before this class's field initializers, so the two edit
   * fields and the listener have no initializers that would reset what is stored here. labelView
   * stays null for this holder, and the overridden setLabel and setSelectedStyle never use it.
   */
  @Override
  public void bindViews() {
    this.label1Edit = itemView.findViewById(R.id.label1EditText);
    this.label2Edit = itemView.findViewById(R.id.label2EditText);
    final EditText editText = this.label1Edit;
    if (editText != null) {
      editText.addTextChangedListener(new TextWatcher(){

        @Override
        public void afterTextChanged(Editable s) {
          FilterMapItem mapItem = boundItem;
          if (mapItem != null) {
            if (mapItem.hasSigValue("is_ignore_text_chang")) {
              return;
            }
            EditText editText = label1Edit;
            String label1Value = String.valueOf(editText == null ? null : editText.getText());
            EditText editText2 = label2Edit;
            // Stores both fields' texts, not just the one that changed, so the item holds the pair
            // as it is currently shown.
            mapItem.setL2IntValue(label1Value, String.valueOf(editText2 != null ? editText2.getText() : null));
            Function1<? super FilterMapItem, Unit> listener = onTextChangedListener;
            if (listener != null) {
              listener.invoke(mapItem);
            }
          }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
      });
    }
    final EditText editText2 = this.label2Edit;
    if (editText2 != null) {
      editText2.addTextChangedListener(new TextWatcher(){

        @Override
        public void afterTextChanged(Editable s) {
          FilterMapItem mapItem = boundItem;
          if (mapItem != null) {
            if (mapItem.hasSigValue("is_ignore_text_chang")) {
              return;
            }
            EditText editText = label1Edit;
            String label1Value = String.valueOf(editText == null ? null : editText.getText());
            EditText editText2 = label2Edit;
            mapItem.setL2IntValue(label1Value, String.valueOf(editText2 != null ? editText2.getText() : null));
            Function1<? super FilterMapItem, Unit> listener = onTextChangedListener;
            if (listener != null) {
              listener.invoke(mapItem);
            }
          }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
      });
    }
  }

  public EditText label1Edit;
  public EditText label2Edit;
}
