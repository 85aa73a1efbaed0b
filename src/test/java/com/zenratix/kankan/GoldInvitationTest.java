/*
 * Tests the invitation screen against a restarted LocalServer. The first test reaches the screen
 * from the Life grid's fourth cell, checks the invited friend and the reward dialog that opens by
 * itself, opens the rules, shares the link, and rebuilds the screen to show that the reward is not
 * paid twice. The second test builds the screen directly and checks that sharing records a 分享邀请
 * gold entry. Payments are counted on the server with GoldMissionTest.goldToday, so each one is
 * checked where it is stored, not only in a dialog.
 */
package com.zenratix.kankan;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenratix.activity.InvitationFriendActivity;
import com.zenratix.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zenratix.kankan.AppTest.item;
import static com.zenratix.kankan.AppTest.text;
import static com.zenratix.kankan.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 邀请好友 (InvitationFriendActivity): the friends invited, the reward for new ones (once), sharing the link, the rules. */
@RunWith(RobolectricTestRunner.class)
public class GoldInvitationTest {

    @Before
    public void setUp() throws Exception {
        AppTest.prepare();
        LocalServer.restart();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.cleanUp();
    }

    @Test
    public void invitedFriendsAreShownAndRewardedOnce() throws Exception {
        MainActivity main = AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A).get();
        ((TabLayout) main.findViewById(R.id.group_tab)).getTabAt(2).select();
        RecyclerView first = main.findViewById(R.id.first_recyclerview);
        // Index 3 of the Life grid is the 邀请有礼 cell.
        waitFor("the Life grid", () -> text(item(first, 3), R.id.life_fragment_text).equals("邀请有礼"));
        AppTest.started(main);
        item(first, 3).performClick();
        InvitationFriendActivity invite = GoldAccountsTest.open(main, InvitationFriendActivity.class);
        RecyclerView friends = invite.findViewById(R.id.invitation_recycler);
        // 李梅 registered through 张明's link: shown, and 100 gold for her now
        waitFor("the friends", () -> friends.getAdapter().getItemCount() == 1 && text(item(friends, 0), R.id.head_name).equals("李梅"));
        // no_invitation is hidden once the friends list has at least one entry.
        assertEquals(View.GONE, invite.findViewById(R.id.no_invitation).getVisibility());
        // Loading a friend who has not been rewarded pays 100 and opens the success dialog without
        // any click.
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("+ 100", text(success.getWindow().getDecorView(), R.id.success_num));
        assertEquals("恭喜成功邀请1位好友", text(success.getWindow().getDecorView(), R.id.text_01));
        success.findViewById(R.id.success_button).performClick();
        assertFalse(success.isShowing());
        // After the payment the server holds exactly one 邀请好友奖励 entry.
        assertEquals(1, GoldMissionTest.goldToday("邀请好友奖励"));

        // the rules
        AppTest.idle(100);
        invite.findViewById(R.id.intro_detail).performClick();
        // The wait looks for the rules' own button, so the success dialog is not mistaken for the
        // rules.
        waitFor("the rules", () -> ShadowDialog.getLatestDialog().findViewById(R.id.invitation_detail_know) != null);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.invitation_detail_know).performClick();
        assertFalse(rules.isShowing());

        // sharing the invitation link to WeChat
        AppTest.idle(100);
        invite.findViewById(R.id.invitation_button).performClick();
        // The share's result arrives as a toast after the click returns, which is why the test
        // waits for it.
        waitFor("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // coming back: the friend is still there, the reward is not paid twice
        Robolectric.buildActivity(InvitationFriendActivity.class, invite.getIntent()).setup();
        // The rebuilt screen reloads the friends, but no new dialog opens (the rules dialog is
        // still the newest) and the count stays at 1, so each friend is paid once.
        AppTest.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() == rules);
        assertEquals(1, GoldMissionTest.goldToday("邀请好友奖励"));
    }

    @Test
    public void sharingTheLinkPaysTheShareGold() throws Exception {
        AppTest.startLoggedIn(AppTest.PHONE_A, AppTest.PASSWORD_A);
        // The screen is built here with no intent, and the first share records one 分享邀请 entry for
        // PHONE_A.
        InvitationFriendActivity invite = Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();
        AppTest.idle(100);
        invite.findViewById(R.id.invitation_button).performClick();
        waitFor("the share's gold", () -> GoldMissionTest.goldToday("分享邀请") == 1);
    }
}
