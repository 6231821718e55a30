package app.navigation.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SelectableLabel {
   public String text;
   public int textSize;
   public ImageView iconView;
   public TextView titleView;
   public int iconPadding;
   public int normalColor;
   public int selectedColor;

   public final void setText(String text) {
      this.text = text;
   }

   /**
    * textSize holds the icon shown while the label is selected.
    */
   public final void setTextSize(int textSize) {
      this.textSize = textSize;
   }

   /**
    * iconPadding holds the icon shown while the label is not selected.
    */
   public final void setIconPadding(int iconPadding) {
      this.iconPadding = iconPadding;
   }

   /**
    * Null or empty text hides the title; otherwise it shows the text, colored selectedColor when
    * true, else normalColor.
    */
   public final void updateSelectedState(boolean value) {
      if(!TextUtils.isEmpty(this.text)) {
         TextView text = this.titleView;
         if(text != null) {
            text.setText(this.text);
         }

         text = this.titleView;
         if(text != null) {
            text.setVisibility(View.VISIBLE);
         }

         int color;
         if(value) {
            text = this.titleView;
            // With no title view there is nothing to color, so both branches return.
            if(text == null) {
               return;
            }

            color = this.selectedColor;
         } else {
            text = this.titleView;
            if(text == null) {
               return;
            }

            color = this.normalColor;
         }

         text.setTextColor(color);
      } else {
         TextView titleView = this.titleView;
         if(titleView != null) {
            titleView.setVisibility(View.GONE);
         }
      }

   }
}
