/*
 * Gives subclass screens one setup path: onCreate runs the subclass's initParams, then looks up a
 * toolbar by IdRes.toolbar, makes it the support action bar and wires its left button to back
 * navigation, and only then runs initViews. The toolbar is found only if the layout was set before
 * that lookup, so within initParams at the latest. Permission results are handed to
 * EasyPermissions, and onDestroy drops this activity's entries from the shared dialog caches and
 * unregisters the logout receiver if one was registered.
 */
package app.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.dialog.DialogHelperCache;
import broadcast.LocalBroadcasts;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;
import java.util.Objects;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Null when the layout has no view with IdRes.toolbar; setToolbarTitle then does nothing and
     * setToolbarRightButton returns null.
     */
    public Toolbar toolbar;
    // Set by registerLogoutReceiver and unregistered in onDestroy.
    public BroadcastReceiver logoutReceiver;


    public abstract void initParams();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParams();
        Toolbar toolbar = findViewById(IdRes.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            View leftButton = toolbar.findViewById(IdRes.toolbar_left_button);
            if (leftButton != null) leftButton.setOnClickListener(leftButtonListener);
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出 activity 时清除本 activity 对应的 progressdialog 引用
        if (DialogHelperCache.INSTANCE.dialogs.containsKey(this)) DialogHelperCache.INSTANCE.dialogs.remove(this);
        // Both cache maps are keyed by the activity instance, so each removal clears only this
        // screen's entry.
        if (DialogHelperCache.INSTANCE.progressDialogs.containsKey(this)) DialogHelperCache.INSTANCE.progressDialogs.remove(this);
        // Null unless registerLogoutReceiver ran; a second call to that method replaces the field,
        // so only the receiver from the latest call is unregistered here.
        if (logoutReceiver != null) LocalBroadcasts.unregister(logoutReceiver);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports back through onPermissionsGranted and onPermissionsDenied on
        // this object; both are empty here, so a subclass overrides them to react to the result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 注册退出登录广播,收到后关闭当前界面
     */
    public final void registerLogoutReceiver() {
        LocalBroadcasts.register("all-login-exit", logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent yields a null action and so never matches; only an intent with the
                // action "all-login-exit" closes the screen.
                if (Objects.equals(intent != null ? intent.getAction() : null, "all-login-exit"))
                    finish();
            }
        });
    }

    // 设置标题
    public final void setToolbarTitle(String title) {
        if (toolbar != null) {
            TextView titleView = toolbar.findViewById(IdRes.toolbar_title);
            if (titleView != null) titleView.setText(title);
        }
    }

    // 设置右按钮样式
    public final View setToolbarRightButton(String title, View.OnClickListener listener) {
        View button = null;
        if (toolbar != null) {
            button = toolbar.findViewById(IdRes.toolbar_right_button);
            if (button != null) button.setVisibility(View.VISIBLE);
            if (button != null) button.setOnClickListener(listener);
            if (button instanceof TextView) ((TextView) button).setText(title);
        }
        // Null when there is no toolbar or no right-button view; the text is set only when the
        // view is a TextView, while visibility and the listener are set for any view.
        return button;
    }

    /**
     * Created by the field initializer during construction, so it is already non-null when
     * onCreate attaches it to the left button.
     */
    public final View.OnClickListener leftButtonListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            onBackPressed();
        }
    };

}
