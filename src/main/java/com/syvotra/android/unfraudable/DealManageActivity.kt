/*
 * Hosts the signed-in user's main screen: a four-page ViewPager (home, deals, messages, my) kept
 * in step with a five-slot bottom navigation bar whose middle slot opens a new-deal dialog instead
 * of a page. TabListener listens to both the pager and the bar, translating between page indices
 * and bar slots, and each page change also sets the toolbar title, toolbar visibility and the
 * search button. Permission results and activity results are passed on to the DealCreator's
 * dialog. A local broadcast receiver keeps the unread message count in the user info and on the
 * message tab badge; it is registered in onCreate and unregistered in onDestroy.
 */
package com.syvotra.android.unfraudable

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseActivity
import app.navigation.view.SelectableLabel
import app.ui.pager.FragmentListAdapter
import app.deal.fragment.DealTabFragment
import app.deal.fragment.HomeFragment
import app.deal.fragment.MessageFragment2
import app.deal.fragment.MyFragment
import app.list.ViewStateRegistry
import app.deal.manage.DealCreator
import app.deal.ui.BadgeCounter
import app.seal.DealTabSelector
import app.seal.SearchClickListener
import app.user.session.UserManager
import com.eg.common.ui.bar.BottomNavigationBar
import broadcast.LocalBroadcasts

class DealManageActivity : BaseActivity() {

    /**
     * Outer pager whose current item is read by onBackPressed and set by TabListener and by the
     * form_type extra.
     */
    var formPager: ViewPager? = null
    var navigationBar: BottomNavigationBar? = null
    /**
     * Created in onCreate only after the login check, so it stays null if the activity finishes
     * early, and the permission and result forwarding below then do nothing.
     */
    var dealCreator: DealCreator? = null
    /**
     * Badge on the message slot of the bar; onCreate and the receiver write the unread count to
     * it.
     */
    var messageTab: BadgeCounter? = null
    /**
     * Page order is fixed by onCreate as 0 home, 1 DealTabFragment, 2 messages, 3 my.
     * onBackPressed casts index 1 to DealTabFragment, so that order must hold.
     */
    val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Toolbar button that searches in the deal fragment; onPageSelected shows it only on pages 1
     * and 2.
     */
    var searchButton: View? = null
    
    companion object {
        @JvmStatic
        fun setToolbarVisibility(activity: DealManageActivity, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden toolbar takes no layout space.
            activity.toolbar?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun sendListChanged() {
            // Sends only an action with no extras; this activity does not register for it.
            LocalBroadcasts.send(Intent("action-list-changed"))
        }
    }

    val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The count action replaces the stored count: an extra of 7 sets both the user info
            // and the badge to 7, and a missing extra sets 0.
            if(intent?.action == "action-message-count") {
                val messageCount = intent.getIntExtra("message-count",0)
                UserManager.instance.userInfo.messageCount = messageCount
                messageTab?.setCount(messageCount)
            } else if(intent?.action == "aciton-message-down") {
                // messages that were read lower the unread count
                val messageCount = intent.getIntExtra("message-count",0)
                // Subtracts from the stored count: a stored 5 and an extra of 2 give 3, and a
                // missing extra subtracts 0. The user info is written before the badge, so both
                // show the same value.
                var count = UserManager.instance.userInfo.messageCount
                count -= messageCount
                UserManager.instance.userInfo.messageCount = count
                messageTab?.setCount(count)
            }
        }
    }
    
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        // Goes to the dialog DealCreator holds, if any; with no dialog the result is dropped.
        dealCreator?.dialog?.forwardPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        dealCreator?.dialog?.forwardPermissionsDenied(requestCode, perms)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // super runs first, then the same result goes to the deal creator's dialog.
        dealCreator?.dialog?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A null pager counts as page 0, which hands the back press to BackPressHelper.
        val page = formPager?.currentItem ?: 0;
        if (page == 1) {
            // On the deal page, back first steps through its inner tabs: inner tab 2 goes to 1,
            // then to 0, and only from inner tab 0 does the outer pager go back to page 0.
            val dealPage = fragments[1] as DealTabFragment;
            val dealTab = dealPage.viewPager.currentItem;
            if (dealTab > 0) {
                dealPage.viewPager.setCurrentItem(dealTab - 1, true);
                return;
            }
            formPager?.setCurrentItem(page - 1, true);
        } else {
            // super.onBackPressed is never called, so on page 0 what happens next depends on
            // BackPressHelper.handle alone; on pages 2 and 3 back moves one page left.
            if (page <= 0) {
                BackPressHelper.handle();
                return;
            }

            formPager?.setCurrentItem(page - 1, true);
        }
    }

    override fun initParams() {
        // Only inflates the layout and finds the pager and bar; onCreate reaches both through ?.,
        // so a view that was not found turns those calls into no-ops.
        setContentView(R.layout.activity_contact_manage);
        formPager = findViewById(R.id.form_page);
        navigationBar = findViewById(R.id.navigation_bar);
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        // Page 0 is shown first and it hides the toolbar, so the toolbar starts hidden.
        toolbar?.visibility = View.GONE

        var user = UserManager.instance
        // Without a login the activity finishes before any field is set or receiver registered.
        if(!user.isLoggedIn) {
            finish()
            return
        }
        dealCreator = DealCreator(this);
        // Cleared so the list holds exactly the four pages added below.
        fragments.clear();

        // One listener serves both the bar and the pager, so both share its navPosition and
        // pagerPosition.
        val navigationListener: TabListener = TabListener()
        navigationBar?.setBnbItemSelectListener(navigationListener);
        var naviEntityList: MutableList<SelectableLabel> = mutableListOf();
        var homeNavi = BadgeCounter(R.layout.item_navigation);
        homeNavi.setText(getString(R.string.home));
        homeNavi.setSelectedIcon(R.drawable.icon_home);
        homeNavi.setNormalIcon(R.drawable.icon_home);
        naviEntityList.add(homeNavi);
        var dealNavi = BadgeCounter(R.layout.item_navigation);
        dealNavi.setText(getString(R.string.deal));
        dealNavi.setSelectedIcon(R.drawable.icon_deal);
        dealNavi.setNormalIcon(R.drawable.icon_deal);
        naviEntityList.add(dealNavi);
        // The add slot uses its own layout and gets no text or icons.
        var addNavi = BadgeCounter(R.layout.item_navigation_add)
        naviEntityList.add(addNavi);
        var messageNavi = BadgeCounter(R.layout.item_navigation);
        messageNavi.setText(getString(R.string.message));
        messageNavi.setSelectedIcon(R.drawable.icon_message);
        messageNavi.setNormalIcon(R.drawable.icon_message);
        naviEntityList.add(messageNavi);
        messageTab = messageNavi
        var myNavi = BadgeCounter(R.layout.item_navigation);
        myNavi.setText(getString(R.string.my));
        myNavi.setSelectedIcon(R.drawable.icon_my);
        myNavi.setNormalIcon(R.drawable.icon_my);
        naviEntityList.add(myNavi);
        // Five entries in bar order: home 0, deal 1, add 2, message 3, my 4.
        navigationBar?.setEntities(naviEntityList);

        val home = HomeFragment()
        val deal = DealTabFragment()
        val message = MessageFragment2()
        fragments.add(home)
        fragments.add(deal)
        fragments.add(message)
        fragments.add(MyFragment());
        searchButton = setToolbarRightButton("", SearchClickListener(this, deal))
        searchButton?.visibility = View.GONE

        val fragmentManager = supportFragmentManager;

        val adapter = FragmentListAdapter(fragmentManager);
        adapter.addFragments(fragments);
        formPager?.addOnPageChangeListener(navigationListener);
        // A limit equal to the page count, 4, keeps every page's fragment alive while another page
        // is shown.
        formPager?.offscreenPageLimit = fragments.size
        formPager?.adapter = adapter;

        var listener = DealTabSelector(this, deal)
        home.listener = listener;

        // Matches the listener's starting navPosition of 0.
        navigationBar?.setCurrentPosition(0);
        messageTab?.setCount(UserManager.instance.userInfo.messageCount)
        var openType = intent.getStringExtra("form_type")
        // An extra of deal opens on page 1; onPageSelected then selects bar slot 1 and shows the
        // deal title.
        if(openType == "deal") {
            formPager?.setCurrentItem(1)
        }
        registerLogoutReceiver();
        // The same receiver is registered for both actions; onReceive tells them apart by action.
        LocalBroadcasts.register("action-message-count",messageReceiver)
        LocalBroadcasts.register("aciton-message-down",messageReceiver)

    }

    override fun onDestroy() {
        super.onDestroy()
        ViewStateRegistry.release(this)
        // Unregisters the receiver that onCreate registered for both actions.
        LocalBroadcasts.unregister(messageReceiver)
    }

    // Navigation slot 2 is the add button, so pages after it sit one slot further right.
    inner class TabListener : ViewPager.OnPageChangeListener, BottomNavigationBar.BnbItemSelectListener {
        /**
         * Last page asked for from the bar; selectPagerItem skips a request equal to it.
         */
        var pagerPosition = 0;
        /**
         * Last bar slot set from a page change; selectNavPosition skips a slot equal to it, and
         * the add slot puts the bar back on it.
         */
        var navPosition = 0;

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Pages 0 and 1 map to bar slots 0 and 1, pages 2 and 3 to slots 3 and 4. Pages 1 and 2
         * show the toolbar with a title and the search button; pages 0 and 3 hide both.
         */
        override fun onPageSelected(index: Int) {
            when(index) {
                0 -> {
                    searchButton?.visibility = View.GONE
                    selectNavPosition(index);
                    setToolbarTitle("")
                    setToolbarVisibility(this@DealManageActivity, false)
                }
                1 -> {
                    searchButton?.visibility = View.VISIBLE
                    selectNavPosition(index);
                    val title = getString(R.string.title_deal_list)
                    setToolbarTitle(title)
                    setToolbarVisibility(this@DealManageActivity, true)
                }
                2 -> {
                    searchButton?.visibility = View.VISIBLE
                    selectNavPosition(index+1);
                    val title = getString(R.string.title_message)
                    setToolbarTitle(title)
                    setToolbarVisibility(this@DealManageActivity, true)
                }
                3 -> {
                    searchButton?.visibility = View.GONE
                    selectNavPosition(index+1);
                    setToolbarTitle("")
                    setToolbarVisibility(this@DealManageActivity, false)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {   
        }

        /**
         * Maps bar slots to pages: slots 0 and 1 keep their number, slot 3 goes to page 2 and slot
         * 4 to page 3.
         */
        override fun onItemSelected(position: Int) {
            when(position) {
                0, 1 -> {
                    selectPagerItem(position);
                }
                2 -> {
                    // the add button keeps the current tab selected and opens the new deal dialog
                    navigationBar?.setCurrentPosition(navPosition);

                    dealCreator?.showNewDealDialog();
                }
                3, 4-> {
                    selectPagerItem(position - 1);
                }
            }
        }

        /**
         * navPosition is stored before the bar is told, so a repeat of the same slot returns
         * early.
         */
        fun selectNavPosition(position: Int) {
            if (navPosition == position) {
                return;
            }
            navPosition = position;
            navigationBar?.setCurrentPosition(position);
        }

        fun selectPagerItem(position: Int) {
            if(pagerPosition == position) {
                return;
            }

            pagerPosition = position;
            // Smooth-scrolls the pager; the onPageSelected that follows then syncs the bar.
            formPager?.setCurrentItem(position, true);
        }
    }

}
