/*
 * Builds the personal page: it inflates a layout, keeps its name, company and phone text views,
 * and fills a set of menu rows that open other screens. onCreateView binds the rows that never
 * change. onResume runs each time the page returns and rebinds the rows that depend on the
 * UserManager.instance session, then refreshes the user text. Every shown row gets the same
 * itemClickListener, which chooses the activity from the clicked row's id.
 */
package app.deal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.user.session.UserInfo;
import app.user.session.UserManager;

import com.syvotra.android.unfraudable.AboutActivity;
import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.SealListActivity;
import com.syvotra.android.unfraudable.SettingActivity;
import com.syvotra.android.unfraudable.SignatureManageActivity;
import com.syvotra.android.unfraudable.WalletMainActivity;

public final class MyFragment extends Fragment {

    public View rootView;

    public TextView firstName;
    public TextView fullName;
    public TextView company;
    public TextView phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the field first means a new layout is inflated every time the view is created,
        // so views from an earlier layout are not reused.
        rootView = null;
        if (rootView == null) {
            // attachToRoot is false because the fragment system attaches the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            if (rootView != null) {
                firstName = rootView.findViewById(R.id.name_first);
                fullName = rootView.findViewById(R.id.name_full);
                phone = rootView.findViewById(R.id.phone);
                company = rootView.findViewById(R.id.company);

                // The info and settings rows are bound once here and always shown. The rows that
                // depend on login or verification are bound in onResume each time it runs.
                bindMenuItem(rootView, R.id.info, R.drawable.icon_info, R.string.my_info, "", true);
                bindMenuItem(rootView, R.id.set, R.drawable.icon_set, R.string.my_set, "", true);
            }
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            // Login decides whether the wallet and sign rows are shown.
            boolean logged = UserManager.instance.isLoggedIn();

            // The right text is the session balance followed by a string resource suffix.
            bindMenuItem(rootView, R.id.wallet, R.drawable.icon_wallet, R.string.my_wallet,
                    UserManager.instance.userInfo.balance + getString(R.string.pay_info_value),
                    logged);
            bindMenuItem(rootView, R.id.sign, R.drawable.icon_setsign, R.string.my_sign,
                    "", logged);
            // The seal row depends on verification rather than login, so a logged-in user who is
            // not verified sees wallet and sign but no seal.
            bindMenuItem(rootView, R.id.seal, R.drawable.icon_setstamp, R.string.my_seal,
                    "", UserManager.instance.userInfo.isVerified());
        }

        UserInfo info = UserManager.instance.userInfo;
        String name = info.userName;
        // A null or empty name clears both fields, so text from an earlier resume does not stay on
        // screen.
        if (name != null && !name.isEmpty()) {
            // Only the first character goes to firstName; for example "Ann" shows "A" there and
            // "Ann" in fullName.
            firstName.setText(name.substring(0, 1));
            fullName.setText(name);
        }
        else {
            firstName.setText("");
            fullName.setText("");
        }
        company.setText(info.companyName);
        phone.setText(info.phone);
    }

    /**
     * Binds one menu row found by id under parent. A hidden row returns before its icon, title,
     * right text and click listener are set; a shown one is made visible again.
     */
    public final void bindMenuItem(View parent, int id, final int iconId, final int titleId, String right, boolean visible) {
        // Each row holds my_icon, my_title and right_txt children, which are looked up under the
        // row rather than the whole page.
        View item = parent.findViewById(id);
        if (!visible) {
            item.setVisibility(View.GONE);
            return;
        }
        item.setVisibility(View.VISIBLE);
        ImageView icon = item.findViewById(R.id.my_icon);
        TextView title = item.findViewById(R.id.my_title);
        icon.setImageResource(iconId);
        title.setText(titleId);
        TextView value = item.findViewById(R.id.right_txt);
        value.setText(right);
        // The row's own id reaches the shared listener through v.getId(), so the ids passed in
        // here must match its cases.
        item.setOnClickListener(itemClickListener);
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Intent intent = new Intent();
            // Each case sets an explicit target activity; the intent carries no extras.
            switch(v.getId()) {
                case R.id.info:
                    intent.setClass(requireContext(), AboutActivity.class);
                    break;
                case R.id.set:// 个人设置
                    intent.setClass(requireContext(), SettingActivity.class);
                    break;
                case R.id.wallet:// 钱包
                    intent.setClass(requireContext(), WalletMainActivity.class);
                    break;
                case R.id.sign:// 签名管理
                    intent.setClass(requireContext(), SignatureManageActivity.class);
                    break;
                case R.id.seal:// 印章管理
                    intent.setClass(requireContext(), SealListActivity.class);
                    break;
                // An id with no case returns without starting anything.
                default:
                    return;
            }
            startActivity(intent);
        }
    };
}
