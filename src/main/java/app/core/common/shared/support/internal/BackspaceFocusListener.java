/*
 * Moves focus back to the previous field when delete is pressed in a field that is already empty,
 * which suits a chain of single-entry inputs; the key event is never consumed.
 */
package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public final class BackspaceFocusListener implements View.OnKeyListener {

   public final AppCompatEditText currentField;
   public final AppCompatEditText previousField;

   public BackspaceFocusListener(AppCompatEditText currentField, AppCompatEditText previousField) {
      this.currentField = currentField;
      this.previousField = previousField;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Only the key-down half of a delete press acts, so one press moves focus once and not
      // twice.
      if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
         if (this.currentField.getText().toString().isEmpty()) {
            this.previousField.requestFocus();
         }
      }

      // Returning false lets the current field still handle the delete itself.
      return false;
   }
}
