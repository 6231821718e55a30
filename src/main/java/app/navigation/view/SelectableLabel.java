package app.navigation.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SelectableLabel {
   public String text;
   public int selectedIcon;
   public ImageView iconView;
   public TextView titleView;
   public int normalIcon;
   public int normalColor;
   public int selectedColor;

   public final void setText(String text) {
      this.text = text;
   }

   /**
    * selectedIcon holds the icon shown while the label is selected.
    */
   public final void setSelectedIcon(int selectedIcon) {
      this.selectedIcon = selectedIcon;
   }

   /**
    * normalIcon holds the icon shown while the label is not selected.
    */
   public final void setNormalIcon(int normalIcon) {
      this.normalIcon = normalIcon;
   }

   /**
    * Null or empty text hides the title; otherwise it shows the text, colored selectedColor when
    * selected, else normalColor.
    */
   public final void updateSelectedState(boolean selected) {
      if(!TextUtils.isEmpty(this.text)) {
         TextView title = this.titleView;
         if(title != null) {
            title.setText(this.text);
         }

         title = this.titleView;
         if(title != null) {
            title.setVisibility(View.VISIBLE);
         }

         int color;
         if(selected) {
            title = this.titleView;
            // With no title view there is nothing to color, so both branches return.
            if(title == null) {
               return;
            }

            color = this.selectedColor;
         } else {
            title = this.titleView;
            if(title == null) {
               return;
            }

            color = this.normalColor;
         }

         title.setTextColor(color);
      } else {
         TextView titleView = this.titleView;
         if(titleView != null) {
            titleView.setVisibility(View.GONE);
         }
      }

   }
}
