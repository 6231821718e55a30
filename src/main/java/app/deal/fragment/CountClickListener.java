/*
 * Dispatches taps on the home screen's search button and its four name/count pairs. Search opens
 * SearchActivity asking for every deal type and status; each name or count view reports one
 * DealStatus to the HomeFragment's listener, and taps on any other view do nothing.
 */
package app.deal.fragment;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.SearchActivity;

import app.sign.status.DealStatus;

public final class CountClickListener
  implements View.OnClickListener
{
  public final HomeFragment home;
  
  public CountClickListener(HomeFragment home)
  {
    this.home = home;
  }
  
  @Override
  public final void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.search: 
      {
        Intent intent = new Intent();
        intent.setClass(home.requireContext(), SearchActivity.class);
        intent.putExtra("search_type", "deal_type");
        intent.putExtra("deal_status", "all");
        home.requireContext().startActivity(intent);
        return;
      }
    default: 
      return;
    case R.id.me_name: 
    case R.id.me_count: 
      // With no listener set these taps are ignored; the name and count views of a pair always
      // report the same status.
      if (home.listener != null) {
        home.listener.onStatusSelected(DealStatus.WaiteMe);
      }
      return;
    case R.id.other_name: 
    case R.id.other_count: 
      if (home.listener != null) {
        home.listener.onStatusSelected(DealStatus.WaiteOther);
      }
      return;
    case R.id.confirm_name: 
    case R.id.confirm_count: 
      if (home.listener != null) {
        home.listener.onStatusSelected(DealStatus.WaiteConfirm);
      }
      return;
    case R.id.expire_name: 
    case R.id.expire_count: 
      if (home.listener != null) {
        home.listener.onStatusSelected(DealStatus.End);
      }
      return;
    }
    
  }
  
}
